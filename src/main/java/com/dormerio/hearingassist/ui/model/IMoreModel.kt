/*
 * Account actions a more model provides: logout, logoff and refreshing the token.
 */
package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

/**
 * @package com.dormerio.hearingassist.ui.model.
 * @fileName IMoreModel.
 */
interface IMoreModel : IBaseModel {
    fun logout()
    fun logoff()
    fun refreshToken()
}
