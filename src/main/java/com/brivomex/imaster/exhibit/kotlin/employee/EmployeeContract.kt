/*
 * Defines the view/presenter pair for the employee list: the presenter requests one page of an
 * exhibitor's employees, and the view receives either that page or an error message.
 */
package com.brivomex.imaster.exhibit.kotlin.employee

import com.brivomex.imaster.baselib.base.Executable
import com.brivomex.imaster.exhibit.model.response.ReceptionDetailData

class EmployeeContract {

    interface ContractView {
        fun showReceptionDetail(data: ReceptionDetailData)
        fun showError(message: String?)
    }

    interface ContractPresenter : Executable {
        fun loadEmployees(exhibitorId: String, pageIndex: Int, pageSize: Int)
    }
}
