/*
 * Builds the login network list from locale and installed apps: google and facebook come first,
 * then networks for the locale, then any network whose app is installed.
 */
package ru.cyvatix.screen.auth.interactor

import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.source.DeviceDataProvider

class SocialNetworkInteractorNew(
    val deviceDataProvider: DeviceDataProvider,
    val localeRepository: LocaleRepository
) : SocialNetworkInteractor {

    /**
     * buildSet keeps first-insertion order and ignores repeats, so a network added for the locale
     * keeps its earlier place. For example, a Russian locale with the VK and Twitter apps
     * installed gives google, facebook, vk, ok, mail_ru, twitter.
     */
    override fun getAuthNetworks(): List<String> = buildSet {
        add("google")
        add("facebook")
        if (isRussian()) {
            add("vk")
            add("ok")
            add("mail_ru")
        }
        if (isChinese()) {
            addIfInstalled(this, "wechat", "com.tencent.mm")
        }
        if (isJapanese()) {
            add("line")
        }
        addIfInstalled(this, "twitter", "com.twitter.android")
        addIfInstalled(this, "vk", "com.vkontakte.android")
        addIfInstalled(this, "ok", "ru.ok.android")
        addIfInstalled(this, "line", "jp.naver.line.android")
        addIfInstalled(this, "wechat", "com.tencent.mm")
    }.toList()

    fun addIfInstalled(collection: MutableCollection<String>, network: String, packageName: String) {
        if (deviceDataProvider.isAppInstalled(packageName)) {
            collection.add(network)
        }
    }

    fun isRussian() = localeRepository.isLanguageEquals("ru") || localeRepository.isRegionEquals("RU")

    fun isChinese() = localeRepository.isRegionEquals("CN")

    fun isJapanese() = localeRepository.isRegionEquals("JP")
}
