package com.eldetec.gg.allstar

import app.graphql.adapters.AuthenticationAdapter
import com.apollographql.apollo3.api.D_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.l_2
import com.apollographql.apollo3.api.x_2

/**
 * Operation with two required string variables. Its data holds one nullable authentication string.
 */
data class AuthenticationQuery(
    val email: String,
    val password: String
) : D_2<AuthenticationQuery.Data> {

    override fun name(): String {
        return "Authentication"
    }

    override fun b(): String {
        return "query Authentication(\$email: String!, \$password: String!) { authentication(email: \$email, password: \$password) }"
    }

    /**
     * Fixed identifier returned unchanged for this operation.
     */
    override fun id(): String {
        return "326e824fb872b96e88e6e344b1af40a2d25503da0bc049766db0f1ca854c0334"
    }

    override fun a(): x_2<Data> =
        d_2.c(
            AuthenticationAdapter,
            false
        )

    data class Data(val authentication: String?) :
        D_2.a_2

    /**
     * Writes both variables under the names the document declares. Both are non-null, so both are
     * always written.
     */
    override fun c(writer: C3.d_2, customScalarAdapters: l_2) {
        writer.r2("email")
        d_2.a.O(writer, customScalarAdapters, email)
        writer.r2("password")
        d_2.a.O(writer, customScalarAdapters, password)
    }
}
