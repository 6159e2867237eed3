package app.allstar.dto

import com.eldetec.gg.allstar.type.ErrorCode
import com.apollographql.apollo3.api.Fragment

data class ErrorFragment(
    val code: ErrorCode,
    val message: String,
    val field: String
) : Fragment.Data {
    // Hash and text take message, field, code in that order.
    override fun hashCode(): Int = (message.hashCode() * 31 + field.hashCode()) * 31 + code.hashCode()

    override fun toString(): String = "ErrorFragment(message=$message, field=$field, code=$code)"
}
