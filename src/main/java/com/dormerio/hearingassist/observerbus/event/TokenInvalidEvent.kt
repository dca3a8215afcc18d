package com.dormerio.hearingassist.observerbus.event

//token失效
class TokenInvalidEvent
