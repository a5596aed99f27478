/*
 * Response wrapper holding a numeric code, a message and a nested policy object, all non-null by
 * default.
 */
package com.velvinia.television.player.entity

class PolicyInfoModel {
    var code = 0
    var msg: String = ""
    var obj: PolicyInfoObjModel = PolicyInfoObjModel()
    override fun toString(): String {
        return "PolicyInfoModel(code=$code, msg='$msg', obj=$obj)"
    }


}
