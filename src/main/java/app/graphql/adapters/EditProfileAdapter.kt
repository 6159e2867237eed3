/*
 * Maps the data of EditProfileMutation to and from JSON, where the only field is a nullable
 * editProfile flag, read and written inside an object the caller has opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.EditProfileMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object EditProfileAdapter : Adapter<EditProfileMutation.Data> {
    val FIELD_NAMES = listOf("editProfile")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditProfileMutation.Data) {
        writer.name("editProfile")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.editProfile)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditProfileMutation.Data {
        var editProfile: Boolean? = null

        // The loop runs until selectName returns -1 at the object's end, skipping other keys; both
        // {} and {"editProfile":null} give Data(null).
        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> editProfile = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EditProfileMutation.Data(editProfile)
    }
}
