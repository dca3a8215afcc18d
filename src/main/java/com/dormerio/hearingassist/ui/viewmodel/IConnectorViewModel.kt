package com.dormerio.hearingassist.ui.viewmodel

import com.dormerio.hearingassist.ui.base.IBaseViewModel

/**
 * 连接设备
 */
interface IConnectorViewModel : IBaseViewModel
