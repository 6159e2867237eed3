package inputadapter

import app.json.JsonWriter
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2

object ReactionAdapter : b_2 {
    override fun O(writer:JsonWriter, customScalarAdapters:l_2, value:Any) {
        value as reaction
        writer.r0(value.rawValue)
    }

    override fun j0(reader:JsonReader, customScalarAdapters:l_2):Any {
            // !! throws if the reader yields null instead of a string.
            val string=reader.r()!!
            val obj=reaction.values()
            var i = 0
            val reAction=obj.size
            var reaction:reaction? = null
            // Linear scan by rawValue; the first constant that matches wins.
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
            // Fully qualified because the local variable reaction shadows the type name; an
            // unmatched string returns UNKNOWN__.
            return if(reaction == null)
                com.eldetec.gg.allstar.type.reaction.UNKNOWN__
            else
                reaction


        }
    }
