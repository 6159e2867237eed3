/*
 * Converts SearchClips to and from its raw string. Writing emits rawValue, and reading takes the
 * first constant, in declaration order, whose rawValue equals the input.
 */
package inputadapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.type.SearchClips
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
object SearchClipsAdapter : Adapter<SearchClips> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchClips) {
        value as SearchClips
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchClips {
        // The !! throws when nextString() yields null, so a JSON null is not mapped to any
        // constant.
        val string=reader.nextString()!!
        val obj= SearchClips.values()
        var i = 0
        val length=obj.size
        var searchClips:SearchClips? = null
        while (true){
            if (i<length){
                searchClips=obj[i]
                if (searchClips.rawValue != string){
                    i++
                }else{
                    break
                }
            }else{
                searchClips=null
                break
            }


        }
        // With no exact match the scan leaves searchClips null, and the result is UNKNOWN__
        // instead of an error.
        return if(searchClips == null)
            SearchClips.UNKNOWN__
        else
            searchClips
    }
}
