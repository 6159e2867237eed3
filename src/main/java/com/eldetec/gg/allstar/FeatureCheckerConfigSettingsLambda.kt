/*
 * Defines an internal function object that passes 10L to method a of the given f_2 object.
 */
package com.eldetec.gg.allstar

import com.google.firebase.remoteconfig.f_2

internal object FeatureCheckerConfigSettingsLambda : (f_2) -> Unit {
	override operator fun invoke(remoteConfigSettings: f_2): Unit {
		remoteConfigSettings.a(10L)
	}
}
