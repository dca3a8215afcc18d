/*
 * An empty contract that only narrows IBaseViewModel to the disconnected prompt.
 */
package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

interface IPromptDisconnectedViewModel: IBaseViewModel{

}
