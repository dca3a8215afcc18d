/*
 * Binds a web view model to BaseModel's shared behaviour with no added members.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IWebModel
import com.dormerio.hearingassist.ui.viewmodel.IWebViewModel

class WebModel(viewModel: IWebViewModel) : BaseModel<IWebViewModel>(viewModel), IWebModel
