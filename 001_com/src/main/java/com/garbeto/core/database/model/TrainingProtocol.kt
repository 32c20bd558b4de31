package com.garbeto.core.database.model

class TrainingProtocol(val trainerType: String, val classes: List<TrainingClass>) {

    // Identity of a protocol: trainer type plus each class's name and duration
    val hashId: String = "$trainerType::${classes.joinToString(":") { cls -> cls.name + ":++:" + cls.durationMillis }}"

    /**
     * Example: type "T" with classes a/500 and b/300 gives "T::a:++:500:b:++:300", so class order
     * matters.
     */
    override fun hashCode() = hashId.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as TrainingProtocol

        if (hashId != other.hashId) return false
        return true
    }



}
