/*
 * Shows the saved area and the auto-delete switch state from MMKV. The area and app-settings rows
 * are wired to InvitationClickListener and the switch to AutoDeleteSwitchListener.
 */
package app.manage

import app.click.ActionRouter
import app.dialog.CommonDialog
import com.auto.market.bean.CountryEntity
import com.auto.market.databinding.FragmentSettingBinding
import com.auto.market.module.manage.viewmodel.SettingViewModel
import com.tencent.mmkv.MMKV

class SettingFragment : BaseHiltFragment<FragmentSettingBinding, SettingViewModel>() {

    val mmkv: MMKV? by lazy {
        MMKV.defaultMMKV()
    }

    /**
     * 对话框
     */
    @JvmField var dialog: CommonDialog? = null

    override fun initData() {
        // A fresh CountryEntity is the fallback when nothing is stored. If MMKV is null, the area
        // text is set to null.
        var country: CountryEntity? = mmkv?.decodeParcelable("market.intent.action.AREA_DATA", CountryEntity::class.java, CountryEntity())
        binding.tvAreaContent.text = country?.countryName
        //监听事件
        viewModel.apps.observe(viewLifecycleOwner, ActionRouter(this))
    }

    override fun initView() {
        //切换区域
        binding.rlArea.setOnClickListener(InvitationClickListener(this, DEFAULT_INDEX))
        //监听开关
        binding.switcher.setOnCheckedChangeListener(AutoDeleteSwitchListener(this))
        //初始化开关
        var vale: Boolean? = mmkv?.decodeBool("auto_delete_after_installed", true)
        vale?.let {
            binding.switcher.setChecked(vale)
        }
        // 设置应用详情
        binding.rlAppSet.setOnClickListener(InvitationClickListener(this,1));
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // Re-read on each resume so an area chosen on another screen appears on return.
        val country = mmkv?.decodeParcelable("market.intent.action.AREA_DATA", CountryEntity::class.java, CountryEntity())
        binding.tvAreaContent.text = country?.countryName
    }

    companion object {
        /**
         * 默认位置
         */
        const val DEFAULT_INDEX = 0
    }
}
