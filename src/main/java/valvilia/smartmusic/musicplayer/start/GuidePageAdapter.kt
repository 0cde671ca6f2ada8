/*
 * Shows guide pages in a banner: each page gets a title and an image from one entry of the list
 * passed to the constructor. The banner calls onCreateHolder to inflate a page and onBindView to
 * fill it, and the holder reads its entry from the adapter's own datas list.
 */
package valvilia.smartmusic.musicplayer.start

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

import valvilia.smartmusic.musicplayer.databinding.ItemGuideBinding
import valvilia.smartmusic.musicplayer.util.CommonUtils

class GuidePageAdapter(val datas: List<GuidePageData>) : BannerAdapter<GuidePageAdapter.GuidePageData, GuidePageAdapter.BannerViewHolder>(datas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    /**
     * The data argument is not used; bind() finds its item by holder position instead.
     */
    override fun onBindView(holder: BannerViewHolder, data: GuidePageData?, position: Int, size: Int) {
        holder.bind()
    }

    data class GuidePageData(val imageResId: Int, val title: String)

    inner class BannerViewHolder(private val binding: ItemGuideBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Looks up the item by the holder's layoutPosition in datas, so the page shown depends
            // on that position matching an index in the list.
            val guidePageData = datas[layoutPosition]
            binding.tvTitle.text = guidePageData.title
            // Ties the image load to the activity that CommonUtils.getActivity returns for
            // itemView.
            Glide.with(CommonUtils.getActivity(itemView)).load(guidePageData.imageResId).into(binding.ivIcon)
        }
    }
}
