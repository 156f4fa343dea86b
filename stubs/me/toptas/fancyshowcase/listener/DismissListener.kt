// Stand-in for fancyshowcase (me.toptas.fancyshowcase:fancyshowcaseview, not served); see ../FancyShowCaseView.kt.
package me.toptas.fancyshowcase.listener

interface DismissListener {
    fun onDismiss(id: String?)
    fun onSkipped(id: String?)
}
