package blocks;

/**
 * One row of a TiledBuffer: a byte per module, all zero until set.
 */
public final class Block {
    public final byte[] data;

    public Block(int width) {
        this.data = new byte[width];
    }
}
