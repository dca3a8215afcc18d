/*
 * Reads the generated data-binding mapper's private map from tag to layout id and inflates every
 * entry with DataBindingUtil under the app theme. Each tag's folder picks the orientation, so land
 * variants inflate in landscape. The test then checks the concrete binding class name against the
 * tag. It also checks that every public instance field of the abstract binding class is non-null
 * after inflation.
 */
package com.dormerio.hearingassist.databinding

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dormerio.hearingassist.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/** Every layout the app's mapper knows inflates through DataBindingUtil into its binding, all fields bound. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyMappedLayoutBinds() {
        @Suppress("UNCHECKED_CAST")
        val tags = Class.forName("com.dormerio.hearingassist.DataBinderMapperImpl\$InnerLayoutIdLookup")
            .getDeclaredField("sKeys").apply { isAccessible = true }.get(null) as Map<String, Int>
        tags.forEach { (tag, layout) ->
            val folder = tag.substringBefore('/').substringAfter("layout").removePrefix("-")
            val config = Configuration().apply { orientation = if (folder == "land") ORIENTATION_LANDSCAPE else ORIENTATION_PORTRAIT }
            val context = ContextThemeWrapper(RuntimeEnvironment.getApplication().createConfigurationContext(config), R.style.AppTheme)
            // The parent supplies layout params without the view being attached to it.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, FrameLayout(context), false)
            // 'layout/activity_main_0' drops '_0' and becomes 'ActivityMainBinding'; a land
            // variant then expects 'ActivityMainBindingLandImpl' below.
            val name = tag.substringAfter('/').removeSuffix("_0").split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            assertEquals(tag, "com.dormerio.hearingassist.databinding.$name${folder.replaceFirstChar(Char::uppercase)}Impl", binding.javaClass.name)
            binding.javaClass.superclass.declaredFields.filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) }
                .forEach { assertNotNull("$tag ${it.name}", it.get(binding)) }
        }
    }
}
