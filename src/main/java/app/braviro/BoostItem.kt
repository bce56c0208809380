package app.braviro

/** One app of the phone-boost list: label and package, checked when it is to be stopped. */
class BoostItem {
    var label: String = ""
    var pkgName: String = ""
    var checked: Boolean = false
}
