package inputadapter

import app.json.JsonWriter
import com.eldetec.gg.allstar.type.EProcessingType
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2

object ProcessingTypeAdapter : b_2 {
    override fun O(writer:JsonWriter, customScalarAdapters:l_2, value:Any) {
        value as EProcessingType
        writer.r0(value.rawValue )
    }

    override fun j0(reader:JsonReader, customScalarAdapters:l_2):Any {
        // !! throws if the reader yields null instead of a string.
        val string=reader.r()!!
        val obj= EProcessingType.values()
        val length=obj.size
        var k= 0
        var eProcessingType:EProcessingType? = null
        // Linear scan by rawValue; the first constant that matches wins.
        while (true){
            if (k<length){
                eProcessingType=obj[k]
                if (eProcessingType.rawValue != string){
                    k++
                }else{
                    break
                }
            }else{
                eProcessingType=null
                break
            }


        }
       // An unmatched string returns UNKNOWN__ instead of throwing, e.g. a value absent from
       // values().
       return if(eProcessingType == null)
            EProcessingType.UNKNOWN__
        else
            eProcessingType


    }
}
