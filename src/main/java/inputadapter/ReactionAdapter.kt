/*
 * Converts the reaction enum to and from its raw string. toJson writes rawValue, and fromJson
 * returns the first constant, in declaration order, whose rawValue equals the read string.
 */
package inputadapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
object ReactionAdapter : Adapter<reaction> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reaction) {
        value as reaction
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reaction {
            val string=reader.nextString()!!
            val obj=reaction.values()
            var i = 0
            val reAction=obj.size
            // Holds the matching constant when the loop breaks early, or null once i reaches the
            // constant count.
            var reaction:reaction? = null
            while (true){
                if (i<reAction){
                    reaction=obj[i]
                    if(reaction.rawValue != string){
                        i++
                    }else{
                        break
                    }
                }else{
                    reaction=null
                    break
                }

            }
            // A string with no match decodes as UNKNOWN__ rather than throwing, so an unrecognized
            // value never fails the read.
            return if(reaction == null)
                com.eldetec.gg.allstar.type.reaction.UNKNOWN__
            else
                reaction


        }
    }
