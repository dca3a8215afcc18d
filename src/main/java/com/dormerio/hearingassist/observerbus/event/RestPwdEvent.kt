package com.dormerio.hearingassist.observerbus.event

//重置密码
class RestPwdEvent
