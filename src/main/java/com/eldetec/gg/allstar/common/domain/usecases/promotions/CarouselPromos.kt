/*
 * Builds one list of clip items from the stored promotions. Each active mobile carousel promo is
 * fetched as a full clip by its id. The clip of the day and the montage of the week are added
 * after them, and each source goes through its own mapper. Items come back in that order, and any
 * mapping that yields null is skipped.
 */
package com.eldetec.gg.allstar.common.domain.usecases.promotions

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.allstar.mapping.UserMapper
import app.mapper.DetailMapper
import app.mapper.MotwMapper
import app.mapper.ItemMapperContract
import app.user.ClipItem
import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.common.data.DBManager

class CarouselPromos(private val context: Context, private val promoRepository: ItemMapperContract, private val cotdMapper: DetailMapper,
private val motwMapper: MotwMapper, private val clipMapper: UserMapper){

    private fun addPromo(data: ClipsQuery.ClipData?, out: SnapshotStateList<ClipItem>, type: Type){
        if(data == null) return

        // Exactly one flag is set, chosen by type, so consumers can tell the three sources apart.
        val clipItem = ClipItem(
            clip = data,
            user = clipMapper.transform(data),
            isPromo = type == Type.PROMO,
            isCotd = type == Type.COTD,
            isMotw = type == Type.MOTW)

        out.add(clipItem)
    }

    suspend fun execute() : List<ClipItem>{
        // The list is a Compose snapshot list, though callers see it only as a List.
        val out = SnapshotStateList<ClipItem>()
        val promos = DBManager.getInstance(context).getPromotions()

        val cotd = promos?.clipOfTheDay
        val motw = promos?.montageOfTheWeek
        val carouselPromos = promos?.promotions?.activeMobileCarouselPromos

        carouselPromos?.forEach {
            // Each promo needs its own clip lookup, and the lookups run one after another.
            val clip = DBManager.getInstance(context).getClip(it?.clip?.id ?: "")
            addPromo(promoRepository.transform(clip), out, Type.PROMO)
        }
        cotd?.let { addPromo(cotdMapper.transform(it), out, Type.COTD) }
        motw?.let { addPromo(motwMapper.transform(it), out, Type.MOTW) }

        return out
    }
}
