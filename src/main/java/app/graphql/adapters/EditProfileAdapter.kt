package app.graphql.adapters

import C3.d_2
import com.eldetec.gg.allstar.EditProfileMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Adapts the edit-profile mutation's data. The result flag is nullable, so a missing key gives
 * null rather than false.
 */
object EditProfileAdapter : Adapter<EditProfileMutation.EditProfileData> {
    val FIELD_NAMES = listOf("editProfile")

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: EditProfileMutation.EditProfileData) {
        writer.r2("editProfile")
        // The g adapter handles nullable booleans, and null is written explicitly.
        Adapters.g.toJson(writer, customScalarAdapters, value.editProfile)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditProfileMutation.EditProfileData {
        var editProfile: Boolean? = null

        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                // When the key repeats, the last value read wins.
                0 -> editProfile = Adapters.g.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EditProfileMutation.EditProfileData(editProfile)
    }
}
