/*
 * Marker interface extending IBaseModel with no members, for the save prompt.
 */
package com.dormerio.hearingassist.ui.model

import com.dormerio.hearingassist.ui.base.IBaseModel

interface IPromptHearingAssistSaveModel : IBaseModel {
}
