/*
 * Converts EProcessingType to and from its raw string for GraphQL JSON. toJson writes rawValue,
 * and fromJson scans the constants in declaration order for the first whose rawValue equals the
 * read string exactly.
 */
package inputadapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.type.EProcessingType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
object ProcessingTypeAdapter : Adapter<EProcessingType> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EProcessingType) {
        value as EProcessingType
        writer.value(value.rawValue )
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EProcessingType {
        // The !! throws if nextString() yields null, so a JSON null fails here instead of mapping
        // to a constant.
        val string=reader.nextString()!!
        val obj= EProcessingType.values()
        val length=obj.size
        var k= 0
        var eProcessingType:EProcessingType? = null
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
       // A string that matches no constant decodes as UNKNOWN__ instead of throwing, even one that
       // differs only in case.
       return if(eProcessingType == null)
            EProcessingType.UNKNOWN__
        else
            eProcessingType


    }
}
