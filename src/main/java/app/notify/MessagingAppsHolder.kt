package app.notify

object MessagingAppsHolder {
    /**
     * Built on first access and shared; the list is mutable, so additions by any caller are seen
     * by all.
     */
    val messagingApps: ArrayList<String> by lazy {
        ArrayList<String>().apply {
            add("com.tencent.mm") // WeChat package name
            add("com.tencent.mobileqq") // tencent mobile qq
            add("jp.naver.line.android") // line
            add("com.twitter.android") // twitter
            add("com.facebook.katana") // facebook
            add("com.facebook.lite") // facebook
            add("com.facebook.orca") // messenger
            add("com.instagram.android") // instagram
            add("com.ss.android.ugc.trill") // tikTok
            add("com.google.android.youtube") // youtube
            add("com.snapchat.android") // snapchat
            add("com.mds.spoon") // spoon
            add("com.skype.raider") // skype
            add("kr.jungrammer.talkchat")
            add("com.p1.mobile.putong")
            add("com.reddit.frontpage") // reddit
        }
    }
}
