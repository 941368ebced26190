package XDR;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Contract for a message with an ID, a name and a sub-message flag, which can be loaded from bytes
 * or a stream and saved to either.
 */
public interface IMessage {
	public int GetID();
	public String GetName();
	public boolean GetSubMessageFlag();
	public void SetSubMessageFlag( boolean isSubMessage );
	/**
	 * Reads from buf starting at offset ptr and returns an int whose meaning each implementation
	 * defines.
	 */
	public int Load( byte[] buf, int ptr ) throws IOException, XDRException;
	public void Load( InputStream inputStream ) throws IOException, XDRException;
	public void Save( OutputStream outputStream ) throws IOException, XDRException;
	public byte[] Save() throws IOException, XDRException; 
	public int GetLength() throws XDRException;
}
