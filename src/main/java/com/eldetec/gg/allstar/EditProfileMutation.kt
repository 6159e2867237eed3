/*
 * Defines a GraphQL mutation that edits any subset of a profile's country code, username and
 * social links at once. Each argument is an Optional with three states: Absent leaves the variable
 * out, Present(null) sends JSON null, and Present(value) sends the value. This lets callers change
 * only the fields they pass. The reply decodes through the adapter from adapter() into Data, whose
 * editProfile is one nullable Boolean.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.EditProfileAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.input.SocialsTypeInput
import inputadapter.SocialsTypeInputAdapter
data class EditProfileMutation(
    val countryCode: Optional<String?> = Optional.Absent,
    val username: Optional<String?> = Optional.Absent,
    val socials: Optional<SocialsTypeInput?> = Optional.Absent,
) : Mutation<EditProfileMutation.Data> {

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String =
        OPERATION_NAME

    override fun id(): String =
        OPERATION_ID

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Absent values are left out of the variables.
        if (countryCode is Optional.Present) {
            writer.name("countryCode")
            // present() takes the Optional.Present wrapper and hands its inner value to
            // NullableStringAdapter, which writes null as JSON null. For example,
            // EditProfileMutation(username = Optional.present("new_name")) writes only the
            // username entry.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                countryCode
            )
        }
        if (username is Optional.Present) {
            writer.name("username")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                username
            )
        }
        if (socials is Optional.Present) {
            writer.name("socials")
            // The adapters stack inside out: obj writes the SocialsTypeInput object, nullable
            // allows a null one, and present unwraps the Optional.
            SocialsTypeInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters,
                socials
            )
        }
    }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()


    override fun adapter(): Adapter<Data> =
        EditProfileAdapter.obj(false)

    data class Data(val editProfile: Boolean?) : Mutation.Data

    companion object {
        /**
         * All three variables are nullable in the document, matching the Optional constructor
         * arguments. The argument order inside editProfile need not follow the variable order.
         */
        const val OPERATION_DOCUMENT =
            "mutation EditProfile(\$countryCode: String, \$username: String, \$socials: SocialsTypeInput) { editProfile(socials: \$socials, countryCode: \$countryCode, username: \$username) }"

        const val OPERATION_ID =
            "d1d9af56e9f76629cbd2a86fb744738cc212c5fa572ac931522e52a7a11eb2bc"

        const val OPERATION_NAME = "EditProfile"
    }
}
