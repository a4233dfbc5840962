package cymelor.animal_face_changer_joke;

/**
 * The attributes ImageListPreference reads: the string array of its entries' image paths.
 */
final class StyleableAttrs {
	/**
	 * Holds a reference to the generated array, so every reader shares that one array.
	 */
	static final int[] ImageListPreference = R.styleable.ImageListPreference;
}
