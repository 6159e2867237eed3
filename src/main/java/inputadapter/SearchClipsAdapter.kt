package inputadapter

import app.json.JsonWriter
import com.eldetec.gg.allstar.type.SearchClips
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2

object SearchClipsAdapter : b_2 {
    override fun O(writer:JsonWriter, customScalarAdapters:l_2, value:Any) {
        value as SearchClips
        writer.r0(value.rawValue)
    }

    override fun j0(reader:JsonReader, customScalarAdapters:l_2):Any {
        // !! throws if the reader yields null instead of a string.
        val string=reader.r()!!
        val obj= SearchClips.values()
        var i = 0
        val length=obj.size
        var searchClips:SearchClips? = null
        // Linear scan by rawValue; the first constant that matches wins.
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
        // An unmatched string returns UNKNOWN__ instead of throwing.
        return if(searchClips == null)
            SearchClips.UNKNOWN__
        else
            searchClips
    }
}
