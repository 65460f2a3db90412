/*
 * Opens the employee list for an invite entry, using the exhibitor id and logo from the
 * InviteListData.
 */
package com.brivomex.imaster.exhibit.kotlin.invite

import android.content.Context
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity
import com.brivomex.imaster.exhibit.model.response.InviteListData

class EmployeeListLauncher {

    companion object {

        /**
         * 获得数据，执行跳转动作
         */
        fun launch(context: Context, data: InviteListData) {
            launchEmployeeList(
                context,
                data.actorId,
                data.logo
            )
        }

        fun launchEmployeeList(context: Context, actorId: String, actorLogo: String?) {
            // An empty isSelect is not "true", so the list always opens in chat mode here.
            EmployeeListActivity.start(context, actorId, actorLogo ,"")
        }
    }
}
