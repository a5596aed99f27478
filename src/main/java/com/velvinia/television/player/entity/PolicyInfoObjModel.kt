/*
 * Policy record whose fields default to zero or an empty string.
 */
package com.velvinia.television.player.entity

class PolicyInfoObjModel {
    var id = 0
    var privUid: String = ""
    var privContent: String = ""
    var channelId: String = ""
    var channelName: String = ""
    var channelType: String = ""
    var pageUrl: String = ""
    var createDate: String = ""
    override fun toString(): String {
        // Only pageUrl is printed, so logs leave out the other fields such as privContent.
        return "PolicyInfoObjModel(pageUrl='$pageUrl')"
    }


}
