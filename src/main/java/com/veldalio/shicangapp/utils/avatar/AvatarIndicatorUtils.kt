/*
 * Builds CommonNavigator instances for the avatar picker's two rows of tabs: categories taken from
 * AvatarResponseEntity.gradeName, and fixed type labels from a string array. Both builders make
 * the same adapter: colour-transition titles that report the tapped index to a caller-supplied
 * lambda, plus a line indicator in the selected colour. They differ in text size, in the dimension
 * used for the line width, and in adjust mode, which only the type row turns on.
 */
package com.veldalio.shicangapp.utils.avatar

import android.content.Context
import android.util.TypedValue

import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.DensityUtils
import com.veldalio.shicangapp.entity.mine.AvatarResponseEntity

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

object AvatarIndicatorUtils {
    /**
     * Sizes are applied in dip units through setTextSize, for the type row and the category row
     * respectively.
     */
    const val TYPE_TEXT_SIZE = 16f
    const val CATEGORY_TEXT_SIZE = 14f

    /**
     * The returned navigator does not switch pages itself; onClickItem gets the tapped position
     * and the caller must move the pager.
     */
    fun buildCategoryIndicatorNavigator(context: Context, titleList: ArrayList<AvatarResponseEntity>, onClickItem: (index: Int) -> Unit): CommonNavigator {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The list is read each time the adapter is queried, so items added later show up
                // only once the navigator is told to refresh.
                return titleList.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                // When the library passes a null context, the colours are not set and the title
                // view keeps its own defaults.
                context?.apply {
                    titleView.normalColor = getColor(R.color.color_fragment_select_photo_indicator_type_normal)
                    titleView.selectedColor = getColor(R.color.color_fragment_select_photo_indicator_type_select)
                }
                titleView.text = titleList[index].gradeName
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CATEGORY_TEXT_SIZE)
                // index is captured per view, so each title reports its own position, e.g. tapping
                // the third title calls onClickItem(2).
                titleView.setOnClickListener { onClickItem(index) }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // fixed line width mode, width set below
                indicator.mode = 2
                context?.apply {
                    // getDimension returns pixels from resources; the value goes through
                    // DensityUtils.convertSize before it becomes the line width.
                    indicator.lineWidth =
                        DensityUtils.convertSize(context, context.resources.getDimension(R.dimen.select_avatar_category_indicator_index_line_width))
                    indicator.setColors(getColor(R.color.color_fragment_select_photo_indicator_type_select))
                }
                return indicator
            }
        }
        return commonNavigator
    }


    fun buildTypeIndicatorNavigator(context: Context, typeIndicatorList: Array<String>, onClickItem: (index: Int) -> Unit): CommonNavigator {
        val commonNavigator = CommonNavigator(context)
        // Adjust mode makes the titles share the navigator's width instead of sitting in a
        // scrolling strip, which suits the short, fixed type list.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return typeIndicatorList.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                context?.apply {
                    titleView.normalColor = getColor(R.color.color_fragment_select_photo_indicator_type_normal)
                    titleView.selectedColor = getColor(R.color.color_fragment_select_photo_indicator_type_select)
                }
                // Titles come straight from the array, so its order decides which index each tap
                // reports.
                titleView.text = typeIndicatorList[index]
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TYPE_TEXT_SIZE)
                titleView.setOnClickListener { onClickItem(index) }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // fixed line width mode, width set below
                indicator.mode = 2
                context?.apply {
                    // Uses a different dimension from the category row, so the two rows can have
                    // different line widths.
                    indicator.lineWidth = DensityUtils.convertSize(context, context.resources.getDimension(R.dimen.select_avatar_type_indicator_index_line_width))
                    indicator.setColors(getColor(R.color.color_fragment_select_photo_indicator_type_select))
                }
                return indicator
            }
        }
        return commonNavigator
    }

}
