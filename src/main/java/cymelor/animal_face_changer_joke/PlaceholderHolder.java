/*
 * Empty final class with no members, so there is nothing in it to call.
 */
package cymelor.animal_face_changer_joke;

public final class PlaceholderHolder {

}
