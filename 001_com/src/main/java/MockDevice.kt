/*
 * Holds the simulated device's state as four BehaviorSubjects, each seeded with a default so that
 * a new subscriber gets a current value at once.
 */
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.garbeto.core.Gesture
import com.garbeto.shared.generated.ActivationStates
import com.garbeto.shared.generated.Quaternion

class MockDevice {

    val connected: BehaviorSubject<Boolean> = BehaviorSubject(false)

    val gesture: BehaviorSubject<Gesture> = BehaviorSubject(Gesture.NONE)

    val activations: BehaviorSubject<ActivationStates> = BehaviorSubject(ActivationStates())

    val quaternion: BehaviorSubject<Quaternion> = BehaviorSubject(Quaternion())

}
