/*
 * Checks that each resource id in the app's R class and in four library R classes resolves, in the
 * built APK, to the name its field gives. Each nested type (drawable, string and so on) is walked
 * by reflection. Each static int field is read and its name asked of Resources, and each name must
 * be the app's package, then type/field.
 */
package com.welvevel.android_make_snowman;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void theApkGivesEachResourceTheIdTheCheckedInRClassesName() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		Class<?>[] rClasses = { R.class, com.zenlerix.framework.R.class,
				com.android.porting.common.billing.R.class,
				com.android.porting.common.gcm.R.class,
				com.android.porting.common.newsblast.R.class };
		int defined = 0;
		for (Class<?> r : rClasses) {
			for (Class<?> type : r.getClasses()) {
				for (Field field : type.getFields()) {
					int id = field.getInt(null);
					String name;
					try {
						name = resources.getResourceName(id);
					} catch (Resources.NotFoundException e) {
						// An id the APK does not define is skipped uncounted, so only the final
						// total catches a name left out.
						continue;
					}
					assertEquals(BuildConfig.class.getPackage().getName() + ":"
							+ type.getSimpleName() + "/" + field.getName(), name);
					defined++;
				}
			}
		}
		// res/ defines 179 of the names R gives, in each of the five R classes.
		assertEquals(5 * 179, defined);
	}
}
