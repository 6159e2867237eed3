/*
 * Describes a GraphQL query that sends an email and password and reads back one nullable string
 * field, authentication. The Apollo runtime uses document, id and serializeVariables to build the
 * request, then parses the response through adapter into Data.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.AuthenticationAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
data class AuthenticationQuery(
    val email: String,
    val password: String
) : Query<AuthenticationQuery.Data> {

    override fun name(): String {
        return "Authentication"
    }

    override fun document(): String {
        return "query Authentication(\$email: String!, \$password: String!) { authentication(email: \$email, password: \$password) }"
    }

    override fun id(): String {
        return "326e824fb872b96e88e6e344b1af40a2d25503da0bc049766db0f1ca854c0334"
    }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()


    /**
     * The false argument to obj means the response is read unbuffered, so fields are consumed in
     * the order the JSON stream delivers them.
     */
    override fun adapter(): Adapter<Data> =
        AuthenticationAdapter.obj(false)

    data class Data(val authentication: String?) :
        Query.Data

    /**
     * The names written here must match the document's $email and $password, and both are declared
     * String!, so neither value needs null handling.
     */
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, email)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, password)
    }
}
