/*
 * Builds a reflective single-receiver property object from an owner class, property name, JVM
 * signature and flags.
 */
package com.ixrerex.boribori.data.repository

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

/**
 * The raw reference goes through Reflection.property1, so the active reflection factory supplies
 * the returned KProperty1.
 */
fun createProperty1(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> = Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
