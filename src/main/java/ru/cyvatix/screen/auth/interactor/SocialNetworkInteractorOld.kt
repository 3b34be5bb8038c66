package ru.cyvatix.screen.auth.interactor

import ru.cyvatix.BuildManager
import ru.cyvatix.source.DeviceDataProvider

class SocialNetworkInteractorOld(
    val deviceDataProvider: DeviceDataProvider
) : SocialNetworkInteractor {

    override fun getAuthNetworks(): List<String> {
        return mutableListOf(
            "google",
            "vk",
            "facebook",
            "wechat",
            "twitter",
            "line",
            "ok",
            "mail_ru"
        ).apply {
            // The IxdeLia build drops vk, ok and mail_ru, and keeps wechat only when its app is
            // installed. Other builds always drop line and wechat. For example, they return
            // google, vk, facebook, twitter, ok, mail_ru.
            if (BuildManager.isIxdeLiaApp()) {
                removeAll(listOf("vk", "ok", "mail_ru"))
                if (!deviceDataProvider.isAppInstalled("com.tencent.mm")) {
                    remove("wechat")
                }
            } else {
                removeAll(listOf("line", "wechat"))
            }
        }
    }
}
