/*
 * Defines the variable-free MyCreatorCards query, which selects only the _id of each card under
 * myCreatorCards. adapter() parses the response into MyCreatorCardsData, a nullable list of
 * MyCreatorCard values that each hold that id as cardId. Because there are no variables, every
 * instance is interchangeable, and equals and hashCode reflect this by comparing the class alone.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.MyCreatorCardsAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
// Get the ids of the current user's creator cards.
class MyCreatorCardsQuery : Query<MyCreatorCardsQuery.MyCreatorCardsData> {

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()


    override fun adapter(): Adapter<MyCreatorCardsData> = MyCreatorCardsAdapter.obj(false)

    // Operation id
    override fun id(): String = "400ef2282bfa80eaac1c1069e1e352beb0cf030d6a2fb7142b0a9b99fd385e45"

    // Query document
    override fun document() = "query MyCreatorCards { myCreatorCards { _id } }"

    // Name
    override fun name() = "MyCreatorCards"

    // No variables to write
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun equals(other: Any?): Boolean {

        if (other == null) return false

        // Any two instances of exactly this class are equal, since the query carries no state; a
        // subclass instance would not match because the class objects differ.
        return other.javaClass === MyCreatorCardsQuery::class.java
    }

    /**
     * Hash of the class object, the same for every instance, which is consistent with the
     * class-only equals.
     */
    override fun hashCode(): Int = MyCreatorCardsQuery::class.hashCode()

    // A single card, with only its _id
    class MyCreatorCard(
        val cardId: String,/*_id*/
    ) {
        override fun toString(): String {
            return "MyCreatorCard(_id=$cardId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MyCreatorCard) return false

            if (cardId != other.cardId) return false

            return true
        }

        override fun hashCode(): Int {
            return cardId.hashCode()
        }
    }

    // Response
    class MyCreatorCardsData(
        val cards: List<MyCreatorCard>? // myCreatorCards([ _id ])
    ) : Query.Data {

        override fun toString(): String {
            return "Data(myCreatorCards=$cards)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MyCreatorCardsData) return false

            if (cards != other.cards) return false

            return true
        }

        /**
         * cards is nullable, and hashCode on a null receiver resolves to Kotlin's Any?.hashCode
         * extension, which gives 0.
         */
        override fun hashCode(): Int {
            return cards.hashCode()
        }
    }
}
