package unnamed;

/**
 * One round over a CipherState. Its rounds write either name; each name hands on to the other.
 */
interface BlockCipher {
    default void process(byte[] input, byte[] output) {
        apply(input, output);
    }

    default void apply(byte[] input, byte[] output) {
        process(input, output);
    }
}
