package com.garbeto.core

/**
 * The core's value types are the generated messages that already hold them.
 */
typealias Quaternion = com.garbeto.shared.generated.Quaternion
typealias Vector = com.garbeto.shared.generated.Vec3d
typealias Vec3 = com.garbeto.shared.generated.Vec3d
typealias Activation = com.garbeto.shared.generated.ActivationState
typealias HandPosition = com.garbeto.shared.generated.HandPosition
