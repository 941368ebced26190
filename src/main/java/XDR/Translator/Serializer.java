package XDR.Translator;

import XDR.IMessage;
import XDR.XDRException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * @brief 序列化/反序列化数据，以及计算数据的字节数。支持从DataOutputStream、DataInputStream以及ByteBuffer中转存数据。
 * <p>具体说明请查看各个函数
 * 
 */
public final class Serializer
{
	/**
	 * This charset is used whenever a string method gets an empty encoding name. Writer and reader
	 * must resolve to the same charset, or the text decodes differently.
	 */
	private static final String DEFAULT_CHAR_SET = "utf-8";

	/**
	 * 计算boolean类型数据转存到字节数组以后的单元长度
	 * 
	 * @param[in] b |是否选中，以boolean类型传递
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetBooleanLength(boolean b)
	{
		// The size is fixed at one byte whatever the value.
		return 1;
	}

	/**
	 * 计算boolean类型数组转存到字节流以后的单元字节数
	 * 
	 * @param[in] b |boolean数组
	 * @return int |转存boolean类型数组以后所占用的字节流的字节数
	 */
	public static int GetBooleanLength(boolean[] b)
	{
		return 1 * b.length;
	}

	/**
	 * 转存数据到输出流，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] b |数据源
	 */
	public static void SaveBoolean(DataOutputStream Stream, boolean b) throws IOException
	{
		Stream.writeBoolean(b);
	}

	/**
	 * 转存一个boolean类型数组中的所有值到某个字节数组中。
	 * 
	 * @param[out] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] b |boolean类型数组
	 */
	public static void SaveBoolean(DataOutputStream Stream, boolean[] b) throws IOException
	{
		// No element count is written, so the reader must supply an array of the same length. An
		// empty array writes nothing, and a null one throws NullPointerException.
		for (int i = 0; i < b.length; i++)
		{
			SaveBoolean(Stream, b[i]);
		}
	}

	/**
	 * 转存数据到字节缓冲区，true存为1，false存为0
	 * 
	 * @param[out] Stream |用于存放数据的字节缓冲区
	 * @param[in] b |数据源
	 */
	public static void SaveBoolean(ByteBuffer Stream, boolean b) throws IOException
	{
		// 1 and 0 are the bytes DataOutputStream.writeBoolean produces, so both targets share one
		// layout.
		byte bTemp = (byte) (b ? 1 : 0);
		Stream.put(bTemp);
	}

	/**
	 * 转存一组boolean类型数据到字节缓冲区。
	 * 
	 * @param[out] Stream |用于存放数据的字节缓冲区
	 * @param[in] b |boolean类型数组
	 */
	public static void SaveBoolean(ByteBuffer Stream, boolean[] b) throws IOException
	{
		for (int i = 0; i < b.length; i++)
		{
			SaveBoolean(Stream, b[i]);
		}
	}

	/**
	 * 从字节流中读取一个boolean类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @return boolean |数据源的boolean 类型数据
	 */
	public static boolean LoadBoolean(DataInputStream Stream) throws IOException
	{
		return Stream.readBoolean();
	}

	/**
	 * 从字节流中读取一组boolean类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @param[in] b |boolean类型数组（存放结果的数组）
	 */
	public static void LoadBoolean(DataInputStream Stream, boolean[] b) throws IOException
	{
		// Exactly b.length values are read, so the caller must size the array to match what was
		// written.
		for (int i = 0; i < b.length; i++)
		{
			b[i] = LoadBoolean(Stream);
		}
	}

	/**
	 * 从字节缓冲区中读取一个boolean类型数据，非0即为true。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @return boolean |数据源的boolean 类型数据
	 */
	public static boolean LoadBoolean(ByteBuffer Stream) throws IOException
	{
		byte bTemp = Stream.get();
		// Any nonzero byte counts as true, the same as DataInputStream.readBoolean.
		return bTemp != 0;
	}

	/**
	 * 从字节缓冲区中读取一组boolean类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[in] b |boolean类型数组（存放结果的数组）
	 */
	public static void LoadBoolean(ByteBuffer Stream, boolean[] b) throws IOException
	{
		for (int i = 0; i < b.length; i++)
		{
			b[i] = LoadBoolean(Stream);
		}
	}

	/**
	 * 计算char类型数据转存到字节数组以后的单元字节数
	 * 
	 * @param[in] c |单个char类型数据
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetCharLength(char c)
	{
		// The size is fixed regardless of the value: a char is stored as one 2-byte UTF-16 unit,
		// not as encoded text.
		return 2;
	}

	/**
	 * 计算char类型数组转存到字节数组以后的单元字节数
	 * 
	 * @param[in] c |char类型的一维数组
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetCharLength(char[] c)
	{
		// Example: 3 chars take 6 bytes, and no count prefix is included.
		return 2 * c.length;
	}

	/**
	 * 转存数据到输出流，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] c |数据源
	 */
	public static void SaveChar(DataOutputStream Stream, char c) throws IOException
	{
		// writeChar writes the high byte first, the same order putChar uses on a big-endian
		// buffer.
		Stream.writeChar(c);
	}

	/**
	 * 转存一个char类型数组中的所有值到某个字节数组中, 不记录数组长度。
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] c |char类型数组
	 */
	public static void SaveChar(DataOutputStream Stream, char[] c) throws IOException
	{
		for (int i = 0; i < c.length; i++)
		{
			SaveChar(Stream, c[i]);
		}
	}

	/**
	 * 转存数据到字节缓冲区
	 * 
	 * @param[in] Stream |用于存放数据的字节缓冲区
	 * @param[in] c |数据源
	 */
	public static void SaveChar(ByteBuffer Stream, char c) throws IOException
	{
		// This follows Stream.order(), which is big-endian unless the caller changed it.
		Stream.putChar(c);
	}

	/**
	 * 转存一个char类型数组中的所有值到某个字节缓冲区中。
 	 * 
	 * @param[in] Stream |用于存放数据的字节缓冲区
	 * @param[in] c |char类型数组
	 */
	public static void SaveChar(ByteBuffer Stream, char[] c) throws IOException
	{
		for (int i = 0; i < c.length; i++)
		{
			SaveChar(Stream, c[i]);
		}
	}

	/**
	 * 从字节流中读取一个char类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @return char |数据源的char 类型数据
	 */
	public static char LoadChar(DataInputStream Stream) throws IOException
	{
		// EOFException is thrown if fewer than 2 bytes remain.
		return Stream.readChar();
	}

	/**
	 * 从字节流中读取一组char类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @param[in] c |char类型数组（存放结果的数组）
	 */
	public static void LoadChar(DataInputStream Stream, char[] c) throws IOException
	{
		for (int i = 0; i < c.length; i++)
		{
			c[i] = LoadChar(Stream);
		}
	}

	/**
	 * 从字节缓冲区中读取一个char类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @return char |数据源的char 类型数据
	 */
	public static char LoadChar(ByteBuffer Stream) throws IOException
	{
		// BufferUnderflowException is thrown if fewer than 2 bytes remain, and the position is
		// then unchanged.
		return Stream.getChar();
	}

	/**
	 * 从字节缓冲区中读取一组char类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[in] c |char类型数组（存放结果的数组）
	 */
	public static void LoadChar(ByteBuffer Stream, char[] c) throws IOException
	{
		for (int i = 0; i < c.length; i++)
		{
			c[i] = LoadChar(Stream);
		}
	}

	/**
	 * 计算byte类型数据转存到字节数组以后的单元字节数
	 * 
	 * @param[in] b |单个byte类型数据
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetByteLength(byte b)
	{
		return 1;
	}

	/**
	 * 计算byte类型数组转存到字节数组以后的单元字节数
	 * 
	 * @param[in] b |byte类型数组
	 * @return int |byte类型数组转存到字节数组以后的单元字节数
	 */
	public static int GetByteLength(byte[] b)
	{
		return 1 * b.length;
	}

	/**
	 * 转存数据到输出流，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] b |数据源
	 */
	public static void SaveByte(DataOutputStream Stream, byte b) throws IOException
	{
		Stream.writeByte(b);
	}

	/**
	 * 转存数据到输出流，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] b |数据源
	 */
	public static void SaveByte(DataOutputStream Stream, byte[] b) throws IOException
	{
		for (int i = 0; i < b.length; i++)
		{
			SaveByte(Stream, b[i]);
		}
	}

	/**
	 * 转存数据到字节缓冲区
	 * 
	 * @param[in] Stream |用于存放数据的字节缓冲区
	 * @param[in] b |数据源
	 */
	public static void SaveByte(ByteBuffer Stream, byte b) throws IOException
	{
		Stream.put(b);
	}

	/**
	 * 转存byte类型一组数据到字节缓冲区
	 * 
	 * @param[in] Stream |用于存放数据的字节缓冲区
	 * @param[in] b |数据源
	 */
	public static void SaveByte(ByteBuffer Stream, byte[] b) throws IOException
	{
		for (int i = 0; i < b.length; i++)
		{
			SaveByte(Stream, b[i]);
		}
	}

	/**
	 * 从字节流中读取一个byte类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @return byte |数据源的byte 类型数据
	 */
	public static byte LoadByte(DataInputStream Stream) throws IOException
	{
		return Stream.readByte();
	}

	/**
	 * 从字节流中读取一组byte类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @param[in] b |byte类型数组（存放结果的数组）
	 */
	public static void LoadByte(DataInputStream Stream, byte[] b) throws IOException
	{
		for (int i = 0; i < b.length; i++)
		{
			b[i] = LoadByte(Stream);
		}
	}

	/**
	 * 从字节缓冲区中读取一个byte类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @return byte |数据源的byte 类型数据
	 */
	public static byte LoadByte(ByteBuffer Stream) throws IOException
	{
		return Stream.get();
	}

	/**
	 * 从字节缓冲区中读取一组byte类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[in] b |byte类型数组（存放结果的数组）
	 */
	public static void LoadByte(ByteBuffer Stream, byte[] b) throws IOException
	{
		for (int i = 0; i < b.length; i++)
		{
			b[i] = LoadByte(Stream);
		}
	}

	/**
	 * 计算short类型数据转存到字节数组以后的单元字节数
	 * 
	 * @param[in] s |需要计算长度的数据
	 * @return int |其占用的字节流（字节数组）字节数
	 */
	public static int GetShortLength(short s)
	{
		// The size is 2 bytes for any short, including negative values, which are stored in two's
		// complement.
		return 2;
	}

	/**
	 * 计算Short类型数组转存到字节数组以后的单元字节数
	 * 
	 * @param[in] s |需要计算长度的数据
	 * @return int |其占用的字节流（字节数组）字节数
	 */
	public static int GetShortLength(short[] s)
	{
		return 2 * s.length;
	}

	/**
	 * 转存short类型数据到输出流，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] s |数据源
	 */
	public static void SaveShort(DataOutputStream Stream, short s)
			throws IOException
	{
		Stream.writeShort(s);
	}

	/**
	 * 转存short类型一组数据到输出流，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] s |数据源
	 */
	public static void SaveShort(DataOutputStream Stream, short[] s)
			throws IOException
	{
		for (int i = 0; i < s.length; i++)
		{
			SaveShort(Stream, s[i]);
		}
	}

	/**
	 * 转存短整数到字节缓冲区，内部使用 putShort函数
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[in] s |短整型数据
	 */
	public static void SaveShort(ByteBuffer Stream, short s) throws IOException
	{
		// The byte order comes from the buffer. Keep it big-endian to match SaveShort on a
		// DataOutputStream.
		Stream.putShort(s);
	}

	/**
	 * 转存一组短整型数据到字节缓冲区，内部逐个调用SaveShort
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[in] s |短整型数据数组
	 */
	public static void SaveShort(ByteBuffer Stream, short[] s)
			throws IOException
	{
		for (int i = 0; i < s.length; i++)
		{
			SaveShort(Stream, s[i]);
		}
	}

	/**
	 * 从字节流中读取一个short类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @return short |数据源的short 类型数据
	 */
	public static short LoadShort(DataInputStream Stream) throws IOException
	{
		return Stream.readShort();
	}

	/**
	 * 从字节流中读取一组短整型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @param[in] s |存放数据源的短整型数组
	 */
	public static void LoadShort(DataInputStream Stream, short[] s)
			throws IOException
	{
		for (int i = 0; i < s.length; i++)
		{
			s[i] = LoadShort(Stream);
		}
	}

	/**
	 * 从字节缓冲区的当前位置读取一个short类型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @return short |数据源的short 类型数据
	 */
	public static short LoadShort(ByteBuffer Stream) throws IOException
	{
		return Stream.getShort();
	}

	/**
	 * 从字节缓冲区的当前位置读取一组短整型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[in] s |存放数据源的短整型数组
	 */
	public static void LoadShort(ByteBuffer Stream, short[] s) throws IOException
	{
		for (int i = 0; i < s.length; i++)
		{
			s[i] = LoadShort(Stream);
		}
	}

	/**
	 * 计算int类型数据转存到字节数组以后的单元字节数
	 * 
	 * @param[in] n |单个int类型数据
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetIntLength(int n)
	{
		return 4;
	}

	/**
	 * 计算int类型数组转存到字节数组以后的单元字节数
	 * 
	 * @param[in] n |int类型数组
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetIntLength(int[] n)
	{
		// Example: int[3] takes 12 bytes. The product exceeds int range for arrays longer than
		// Integer.MAX_VALUE / 4.
		return 4 * n.length;
	}

	/**
	 * 转存数据到输出流，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] n |数据源
	 */
	public static void SaveInt(DataOutputStream Stream, int n)
			throws IOException
	{
		Stream.writeInt(n);
	}

	/**
	 * 转存一组整形数据到输出流，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] n |数据源
	 */
	public static void SaveInt(DataOutputStream Stream, int[] n)
			throws IOException
	{
		for (int i = 0; i < n.length; i++)
		{
			SaveInt(Stream, n[i]);
		}
	}
	
	/**
	 * 转存整型数据到字节缓冲区
	 * 
	 * @param[in] Stream |用于存放数据的字节缓冲区
	 * @param[in] n |数据源
	 */
	public static void SaveInt(ByteBuffer Stream, int n) throws IOException
	{		
		Stream.putInt(n);
	}

	/**
	 * 转存一组整型数据到字节缓冲区，内部使用SaveInt
	 * 
	 * @param[in] Stream |用于存放数据的字节缓冲区
	 * @param[in] n |整型数组
	 */
	public static void SaveInt(ByteBuffer Stream, int[] n) throws IOException
	{		
		for (int i = 0; i < n.length; i++)
		{
			SaveInt(Stream, n[i]);
		}
	}
	
	/**
	 * 从字节流中读取一个整型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @return int |数据源的整型数据
	 */
	public static int LoadInt(DataInputStream Stream) throws IOException
	{		
		return Stream.readInt();
	}

	/**
	 * 从字节流中读取一组整型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @param[in] n |存放数据源的整型数组
	 */
	public static void LoadInt(DataInputStream Stream, int[] n) throws IOException
	{		
		for (int i = 0; i < n.length; i++)
		{
			n[i] = LoadInt(Stream);
		}
	}

	/**
	 * 从字节缓冲区的当前位置读取一个整型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @return int |存放数据源
	 */
	public static int LoadInt(ByteBuffer Stream) throws IOException
	{
		// The buffer must have 4 bytes remaining, or BufferUnderflowException is thrown.
		return Stream.getInt();
	}

	/**
	 * 从字节缓冲区的当前位置读取一个整型数组
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[in] n |存放数据源
	 */
	public static void LoadInt(ByteBuffer Stream, int[] n) throws IOException
	{
		for (int i = 0; i < n.length; i++)
		{
			n[i] = LoadInt(Stream);
		}
	}

	/**
	 * 计算long类型数据转存到字节数组以后的单元字节数
	 * 
	 * @param[in] l |单个long类型数据
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetLongLength(long l)
	{
		// The size is a fixed 8 bytes whatever the value.
		return 8;
	}

	/**
	 * 计算long类型数组转存到字节数组以后的单元字节数
	 * 
	 * @param[in] l |long类型数组
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetLongLength(long[] l)
	{
		return 8 * l.length;
	}

	/**
	 * 转存长整型数据到输出流，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] l |数据源
	 */
	public static void SaveLong(DataOutputStream Stream, long l)
			throws IOException
	{
		Stream.writeLong(l);
	}

	/**
	 * 转存一组长整型数据到输出流，内部使用SaveLong
	 * 
	 * @param[in] Stream |用于存放数据的字节流（输出流）
	 * @param[in] l |长整型数组
	 */
	public static void SaveLong(DataOutputStream Stream, long[] l)
			throws IOException
	{
		for (int i = 0; i < l.length; i++)
		{
			SaveLong(Stream, l[i]);
		}
	}
	
	/**
	 * 转存长整型数据到字节缓冲区
	 * 
	 * @param[in] Stream |用于存放数据的字节缓冲区
	 * @param[in] l |长整型数据
	 */
	public static void SaveLong(ByteBuffer Stream, long l) throws IOException
	{
		Stream.putLong(l);
	}

	/**
	 * 转存一组长整型数据到字节缓冲区，内部使用SaveLong
	 * 
	 * @param[in] Stream |用于存放数据的字节缓冲区
	 * @param[in] l |长整型数组
	 */
	public static void SaveLong(ByteBuffer Stream, long[] l) throws IOException
	{
		for (int i = 0; i < l.length; i++)
		{
			SaveLong(Stream, l[i]);
		}
	}

	/**
	 * 从字节流中读取一个长整型数据。
	 * 
	 * @param[in] Stream |存放数据的字节输入流
	 * @return long |数据源的长整型数据
	 */
	public static long LoadLong(DataInputStream Stream) throws IOException
	{
		return Stream.readLong();
	}

	/**
	 * 从字节流中读取一组长整型数据。
	 * 
	 * @param[in] Stream |存放数据的字节输入流
	 * @param[in] l |存放数据源的长整型数组
	 */
	public static void LoadLong(DataInputStream Stream, long[] l)
			throws IOException
	{
		for (int i = 0; i < l.length; i++)
		{
			l[i] = LoadLong(Stream);
		}
	}

	/**
	 * 从字节缓冲区的当前位置读取长整型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲
	 * @return long |数据源的长整型数据
	 */
	public static long LoadLong(ByteBuffer Stream) throws IOException
	{
		return Stream.getLong();
	}

	/**
	 * 从字节缓冲区的当前位置读取一组长整型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲
	 * @param[in] l |存放数据源的长整型数组
	 */
	public static void LoadLong(ByteBuffer Stream, long[] l) throws IOException
	{
		for (int i = 0; i < l.length; i++)
		{
			l[i] = LoadLong(Stream);
		}
	}

	/**
	 * 计算float类型数据转存到字节数组以后的单元字节数
	 * 
	 * @param[in] f |单个float类型数据
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetFloatLength(float f)
	{
		// The size is 4 bytes, the IEEE 754 single-precision bit pattern.
		return 4;
	}

	/**
	 * 计算float类型数组转存到字节数组以后的单元字节数
	 * 
	 * @param[in] f |float类型数组
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetFloatLength(float[] f)
	{
		return 4 * f.length;
	}

	/**
	 * 转存单浮点数到输出流，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] f |数据源
	 */
	public static void SaveFloat(DataOutputStream Stream, float f)
			throws IOException
	{
		Stream.writeFloat(f);
	}

	/**
	 * 转存一组浮点型数据到输出流，内部使用 writeFloat
	 * 
	 * @param[in] Stream |用于存放数据的字节流（输出流）
	 * @param[in] f |单精度浮点数组
	 */
	public static void SaveFloat(DataOutputStream Stream, float[] f)
			throws IOException
	{
		for (int i = 0; i < f.length; i++)
		{
			SaveFloat(Stream, f[i]);
		}
	}

	/**
	 * 转存数据到字节缓冲区，内部调用putFloat
	 * 
	 * @param[in] Stream |用于存放数据的字节缓冲区
	 * @param[in] f |单精度浮点数据
	 */
	public static void SaveFloat(ByteBuffer Stream, float f) throws IOException
	{
		Stream.putFloat(f);
	}

	/**
	 * 转存一组数据到字节缓冲区，内部调用SaveFloat
	 * 
	 * @param[in] Stream |用于存放数据的字节缓冲区
	 * @param[in] f |单精度浮点数组
	 */
	public static void SaveFloat(ByteBuffer Stream, float[] f) throws IOException
	{
		for (int i = 0; i < f.length; i++)
		{
			SaveFloat(Stream, f[i]);
		}
	}

	/**
	 * 类函数,从字节流中读取单浮点数据
	 * 
	 * @param[in] Stream |存放数据的字节输入流
	 * @return float |数据源的浮点数据
	 */
	public static float LoadFloat(DataInputStream Stream) throws IOException
	{
		return Stream.readFloat();
	}

	/**
	 * 从字节流中读取一组浮点型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @param[in] f |存放数据源的浮点型数组
	 */
	public static void LoadFloat(DataInputStream Stream, float[] f)
			throws IOException
	{
		for (int i = 0; i < f.length; i++)
		{
			f[i] = LoadFloat(Stream);
		}
	}

	/**
	 * 从字节缓冲区的当前位置读取浮点型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @return float |数据源的浮点型数据
	 */
	public static float LoadFloat(ByteBuffer Stream) throws IOException
	{
		return Stream.getFloat();
	}

	/**
	 * 从字节缓冲区的当前位置读取一组浮点型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[in] f |存放数据源的浮点型数组
	 */
	public static void LoadFloat(ByteBuffer Stream, float[] f) throws IOException
	{
		for (int i = 0; i < f.length; i++)
		{
			f[i] = LoadFloat(Stream);
		}
	}

	/**
	 * 计算double类型数据转存到字节数组以后的单元字节数
	 * 
	 * @param[in] d |单个double类型数据
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetDoubleLength(double d)
	{
		// The size is 8 bytes, the IEEE 754 double-precision bit pattern.
		return 8;
	}

	/**
	 * 计算double类型数组转存到字节数组以后的单元字节数
	 * 
	 * @param[in] d |double类型数组
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetDoubleLength(double[] d)
	{
		return 8 * d.length;
	}

	/**
	 * 转存双精度数据到输出流，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] d |数据源
	 */
	public static void SaveDouble(DataOutputStream Stream, double d)
			throws IOException
	{
		Stream.writeDouble(d);
	}

	/**
	 * 转存一组双精度数据到输出流，内部使用writeDouble
	 * 
	 * @param[in] Stream |用于存放数据的字节流（字节输出流）
	 * @param[in] d |双精度浮点数组
	 */
	public static void SaveDouble(DataOutputStream Stream, double[] d)
			throws IOException
	{
		for (int i = 0; i < d.length; i++)
		{
			SaveDouble(Stream, d[i]);
		}
	}

	/**
	 * 转存双精度数据到字节缓冲区，内部使用putDouble
	 * 
	 * @param[out] Stream |用于存放数据的字节缓冲区
	 * @param[in] d |双精度浮点数据
	 */
	public static void SaveDouble(ByteBuffer Stream, double d) throws IOException
	{
		Stream.putDouble(d);
	}

	/**
	 * 转存一组双精度数据到字节缓冲区，内部使用 SaveDouble
	 * 
	 * @param[in] Stream |用于存放数据的字节缓冲区
	 * @param[in] d |双精度浮点数组
	 */
	public static void SaveDouble(ByteBuffer Stream, double[] d) throws IOException
	{
		for (int i = 0; i < d.length; i++)
		{
			SaveDouble(Stream, d[i]);
		}
	}

	/**
	 * 从字节流中读取一个双精度浮点型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @return double |数据源的浮点型数据
	 */
	public static double LoadDouble(DataInputStream Stream) throws IOException
	{
		return Stream.readDouble();
	}

	/**
	 * 从字节流中读取一组浮点型数据。
	 * 
	 * @param[in] Stream |存放数据的字节流（字节输入流）
	 * @param[in] d |存放数据源的浮点型数组
	 */
	public static void LoadDouble(DataInputStream Stream, double[] d)
			throws IOException
	{
		for (int i = 0; i < d.length; i++)
		{
			d[i] = LoadDouble(Stream);
		}
	}

	/**
	 * 从字节缓冲区的当前位置读取浮点型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @return double |数据源的浮点型数据
	 */
	public static double LoadDouble(ByteBuffer Stream) throws IOException
	{
		return Stream.getDouble();
	}

	/**
	 * 从字节缓冲区的当前位置读取一组浮点型数据。
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[in] d |存放数据源的浮点型数组
	 */
	public static void LoadDouble(ByteBuffer Stream, double[] d) throws IOException
	{
		// Exactly d.length values are read, and a partial value at the end raises
		// BufferUnderflowException.
		for (int i = 0; i < d.length; i++)
		{
			d[i] = LoadDouble(Stream);
		}
	}

	/**
	 * 计算string类型数据转存到字节数组以后的单元字节数
	 * 
	 * @param[in] strValue |单个string类型数据
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetStringLength(String strValue)
	{
		// The empty name resolves to utf-8 in the two-argument overload.
		return GetStringLength(strValue, "");
	}

	/**
	 * 计算string 的字节长度，包括记录字节长度的4个字节
	 * 
	 * @param[in] strValue |字符串内容
	 * @param[in] encodingType |字符编码，为空时使用"utf-8"
	 * @return int |转存后的字节数，编码不支持时返回-1
	 */
	public static int GetStringLength(String strValue, String encodingType)
	{
		int nLength;
		// An empty name selects utf-8, and a null name throws NullPointerException here. Every
		// string method in this class follows the same rule.
		if (encodingType.length() == 0)
		{
			encodingType = DEFAULT_CHAR_SET;
		}

		if (strValue == null || strValue.length() == 0)
		{
			// Null and empty both cost only the 4-byte prefix, matching what SaveString writes for
			// them.
			nLength = 4;
		}
		else
		{
			if (encodingType.length() > 0)
			{
				try
				{
					// Example: "ab" in utf-8 gives 4 + 2 = 6, and "é" also gives 4 + 2 = 6 because
					// it encodes to two bytes.
					nLength = 4 + strValue.getBytes(encodingType).length;
				} catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
					// -1 signals an encoding name the runtime does not support. The exception is
					// printed and not rethrown.
					nLength = -1;
				}
			}
			else
			{
				nLength = 4 + strValue.getBytes().length;
			}
		}

		return nLength;
	}

	/**
	 * 计算string类型数组转存到字节数组以后的单元字节数
	 * 
	 * @param[in] strValue |string类型数组
	 * @return int |字节数组（字节流）的字节数
	 */
	public static int GetStringLength(String[] strValue)
	{
		return GetStringLength(strValue, "");
	}

	/**
	 * 计算string数组的字节长度，每个字符串都包括记录字节长度的4个字节
	 * 
	 * @param[in] strValue |字符串数组
	 * @param[in] encodingType |字符编码，为空时使用"utf-8"
	 * @return int |转存后的字节数
	 */
	public static int GetStringLength(String[] strValue, String encodingType)
	{
		if (encodingType.length() == 0)
		{
			encodingType = DEFAULT_CHAR_SET;
		}
		int nLength = 0;
		for (int i = 0; i < strValue.length; i++)
		{
			// Each element adds its own 4-byte prefix. Example: {"ab", null} in utf-8 gives 6 + 4
			// = 10.
			nLength += GetStringLength(strValue[i], encodingType);
		}

		return nLength;
	}

	/**
	 * 转存字符串到输出流，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] strValue |数据源
	 */
	public static void SaveString(DataOutputStream Stream, String strValue)
			throws IOException
	{
		SaveString(Stream, strValue, "");
	}

	/**
	 * 转存字符串到输出流，先写入字节长度再写入内容，需要开发自行开启数据流与关闭流，数据流可以缓冲
	 * 
	 * @param[in] Stream |用于存放数据的字节数组（输出流）
	 * @param[in] strValue |数据源
	 * @param[in] encodingType |字符编码，为空时使用"utf-8"
	 */
	public static void SaveString(DataOutputStream Stream, String strValue,
			String encodingType) throws IOException
	{
		if (encodingType.length() == 0)
		{
			encodingType = DEFAULT_CHAR_SET;
		}
		// Null and empty both write a zero prefix with no body, so a reader cannot tell them
		// apart.
		if (strValue == null || strValue.length() == 0)
		{
			Stream.writeInt(0);
		}
		else
		{
			if (encodingType.length() > 0)
			{
				// The prefix is the encoded byte count, written high byte first. Example: "é" in
				// utf-8 writes prefix 2 and then 2 bytes, 6 bytes in all.
				Stream.writeInt(strValue.getBytes(encodingType).length);
				Stream.write(strValue.getBytes(encodingType));
			}
			else
			{
				Stream.writeInt(strValue.getBytes().length);
				Stream.write(strValue.getBytes());
			}
		}
	}

	/**
	 * 转存一组字符串到字节流中。
	 * 
	 * @param[in] Stream |存放数据的字节输出流
	 * @param[in] strValue |存放字符串的数组
	 */
	public static void SaveString(DataOutputStream Stream, String[] strValue)
			throws IOException
	{
		SaveString(Stream, strValue, "");
	}

	/**
	 * 转存一组字符串到字节流中。
	 * 
	 * @param[in] Stream |存放数据的字节输出流
	 * @param[in] strValue |存放字符串的数组
	 * @param[in] encodingType |字符编码，为空时使用"utf-8"
	 */
	public static void SaveString(DataOutputStream Stream, String[] strValue,
			String encodingType) throws IOException
	{
		if (encodingType.length() == 0)
		{
			encodingType = DEFAULT_CHAR_SET;
		}
		for (int i = 0; i < strValue.length; i++)
		{
			// Each string carries its own prefix, so no separators are needed. The number of
			// strings is not written.
			SaveString(Stream, strValue[i], encodingType);
		}
	}

	/**
	 * 转存字符串到字节缓冲区
	 * 
	 * @param[out] Stream |用于存放数据的字节缓冲区
	 * @param[in] strValue |数据源
	 */
	public static void SaveString(ByteBuffer Stream, String strValue) throws IOException
	{
		SaveString(Stream, strValue, "");
	}

	/**
	 * 转存字符串到字节缓冲区，先写入字节长度再写入内容
	 * 
	 * @param[out] Stream |用于存放数据的字节缓冲区
	 * @param[in] strValue |数据源
	 * @param[in] encodingType |字符编码，为空时使用"utf-8"
	 */
	public static void SaveString(ByteBuffer Stream, String strValue,
			String encodingType) throws IOException
	{
		if (encodingType.length() == 0)
		{
			encodingType = DEFAULT_CHAR_SET;
		}
		// The rules match the stream version: null and empty both store only a zero prefix.
		if (strValue == null || strValue.length() == 0)
		{
			Stream.putInt(0);
		}
		else
		{
			if (encodingType.length() > 0)
			{				
				// putInt follows the buffer's byte order. Only with the default big-endian order
				// does this match the DataOutputStream layout.
				Stream.putInt(strValue.getBytes(encodingType).length);
				Stream.put(strValue.getBytes(encodingType));
			}
			else
			{
				Stream.putInt(strValue.getBytes().length);
				Stream.put(strValue.getBytes());
			}
		}
	}

	/**
	 * 转存一组字符串到字节缓冲区中。
	 * 
	 * @param[out] Stream |存放数据的字节缓冲区
	 * @param[in] strValue |存放字符串的数组
	 */
	public static void SaveString(ByteBuffer Stream, String[] strValue) throws IOException
	{
		SaveString(Stream, strValue, "");
	}

	/**
	 * 转存一组字符串到字节缓冲区中。
	 * 
	 * @param[out] Stream |存放数据的字节缓冲区
	 * @param[in] strValue |存放字符串的数组
	 * @param[in] encodingType |规定字符编码
	 */
	public static void SaveString(ByteBuffer Stream, String[] strValue,
			String encodingType) throws IOException
	{
		if (encodingType.length() == 0)
		{
			encodingType = DEFAULT_CHAR_SET;
		}
		for (int i = 0; i < strValue.length; i++)
		{
			SaveString(Stream, strValue[i], encodingType);
		}
	}

	/**
	 * 从字节流中读出一个字符串
	 * 
	 * @param[in] Stream |存放数据的字节输入流
	 * @return String 数据源的字符串结构
	 */
	public static String LoadString(DataInputStream Stream) throws IOException
	{
		return LoadString(Stream, "");
	}

	/**
	 * 从字节流中读出一个字符串，先读取字节长度再读取内容
	 * 
	 * @param[in] Stream |存放数据的字节输入流
	 * @param[in] encodingType |指定字节流的字符编码。默认"utf-8"
	 * @return String |字节流中提取的字符串
	 */
	public static String LoadString(DataInputStream Stream, String encodingType)
			throws IOException
	{
		String strValue;
		if (encodingType.length() == 0)
		{
			encodingType = DEFAULT_CHAR_SET;
		}
		// The 4-byte prefix counts encoded bytes, not chars. Zero or a negative value yields an
		// empty string and consumes nothing more. Otherwise readFully waits for all nLength bytes
		// or throws EOFException.
		int nLength = Stream.readInt();
		if (nLength > 0)
		{
			byte[] buff = new byte[nLength];
			Stream.readFully(buff);
			if (encodingType.length() > 0)
			{
				strValue = new String(buff, encodingType);
			}
			else
			{
				strValue = new String(buff);
			}
		}
		else
		{
			// A null or empty string written by SaveString comes back as an empty string, never
			// null.
			strValue = new String();
		}
		return strValue;
	}

	/**
	 * 从字节流中读出一个字符串数组
	 * 
	 * @param[in] Stream |存放数据的字节输入流
	 * @param[out] strValue |从字节流中提取的字符串数组
	 */
	public static void LoadString(DataInputStream Stream, String[] strValue)
			throws IOException
	{
		LoadString(Stream, strValue, "");
	}

	/**
	 * 从字节流中读出一个字符串数组
	 * 
	 * @param[in] Stream |存放数据的字节输入流
	 * @param[out] strValue |从字节流中提取的字符串数组
	 * @param[in] encodingType |指定字节流的字符编码。默认"utf-8"
	 */
	public static void LoadString(DataInputStream Stream, String[] strValue,
			String encodingType) throws IOException
	{
		if (encodingType.length() == 0)
		{
			encodingType = DEFAULT_CHAR_SET;
		}
		for (int i = 0; i < strValue.length; i++)
		{
			// Strings are read in sequence, each with its own prefix. The array length decides how
			// many are read.
			strValue[i] = LoadString(Stream, encodingType);
		}
	}

	/**
	 * 从字节缓冲区中读出一个字符串
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @return String 数据源的字符串结构
	 */
	public static String LoadString(ByteBuffer Stream) throws IOException
	{
		return LoadString(Stream, "");
	}

	/**
	 * 从字节缓冲区中读出一个字符串，先读取字节长度再读取内容
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[in] encodingType |指定字节流的字符编码。默认"utf-8"
	 * @return String |字节流中提取的字符串
	 */
	public static String LoadString(ByteBuffer Stream, String encodingType)
			throws IOException
	{
		String strValue;
		if (encodingType.length() == 0)
		{
			encodingType = DEFAULT_CHAR_SET;
		}
		// This uses the same layout as the stream version. If fewer than nLength bytes remain,
		// BufferUnderflowException is raised after the prefix has already been consumed.
		int nLength = Stream.getInt();
		if (nLength > 0)
		{
			byte[] buff = new byte[nLength];
			Stream.get(buff);
			if (encodingType.length() > 0)
			{
				strValue = new String(buff, encodingType);
			}
			else
			{
				strValue = new String(buff);
			}
		}
		else
		{
			strValue = new String();
		}
		return strValue;
	}

	/**
	 * 从字节缓冲区中读出一个字符串数组（类函数）
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[out] strValue |从字节缓冲区中提取的字符串数组
	 */
	public static void LoadString(ByteBuffer Stream, String[] strValue) throws IOException
	{
		LoadString(Stream, strValue, "");
	}

	/**
	 * 从字节缓冲区中读出一组字符串
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[out] strValue |从字节缓冲区中提取的字符串数组
	 * @param[in] encodingType |字节流的存储编码。默认“utf-8”
	 */
	public static void LoadString(ByteBuffer Stream, String[] strValue,
			String encodingType) throws IOException
	{
		if (encodingType.length() == 0)
		{
			encodingType = DEFAULT_CHAR_SET;
		}
		for (int i = 0; i < strValue.length; i++)
		{
			strValue[i] = LoadString(Stream, encodingType);
		}
	}

	/**
	 * 计算IMessage类型数据作为子消息转存到字节数组以后的字节数
	 * 
	 * @param[in] Message |Message对象
	 * @return int |字节数组的字节数
	 */
	public static int GetMessageLength(IMessage Message) throws XDRException
	{
		// The length is taken with the flag set to true, the same state SaveMessage and
		// LoadMessage use, so the byte count agrees with what is written. The caller's previous
		// value is put back afterward.
		boolean flag = Message.GetSubMessageFlag();
		Message.SetSubMessageFlag(true);

		int nLength = Message.GetLength();

		Message.SetSubMessageFlag(flag);
		return nLength;
	}

	/**
	 * 计算IMessage类型数组转存到字节数组以后的字节数
	 * 
	 * @param[in] Message |Message对象数组
	 * @return int |字节数组的字节数
	 */
	public static int GetMessageLength(IMessage[] Message) throws XDRException
	{
		int nLength = 0;
		for (int i = 0; i < Message.length; i++)
		{
			// This is the sum of each element's sub-message length. An empty array gives 0.
			nLength += GetMessageLength(Message[i]);
		}
		return nLength;
	}

	/**
	 * 转存IMessage的对象的数据到Stream，以供程序调用
	 * 
	 * @param[out] Stream |用于存放数据的字节流（字节输出流）
	 * @param[in] Message |IMessage的对象
	 */
	public static void SaveMessage(DataOutputStream Stream, IMessage Message)
			throws IOException, XDRException
	{
		boolean flag = Message.GetSubMessageFlag();
		Message.SetSubMessageFlag(true);
		try
		{
			Message.Save(Stream);
		} finally
		{
			// The flag is restored even when Save throws, so a failed write leaves it as the
			// caller set it.
			Message.SetSubMessageFlag(flag);
		}
	}

	/**
	 * 转存一数组的IMessage类型数组数据到Stream，以供程序调用
	 * 
	 * @param[out] Stream |用于存放数据的字节流（字节输出流）
	 * @param[in] Message |IMessage的对象数组
	 */
	public static void SaveMessage(DataOutputStream Stream, IMessage[] Message)
			throws IOException, XDRException
	{
		for (int i = 0; i < Message.length; i++)
		{
			// Messages are written back to back with no count, so the reader must know how many to
			// expect.
			SaveMessage(Stream, Message[i]);
		}		
	}

	/**
	 * 转存IMessage的对象的数据到Stream，以供程序调用
	 * 
	 * @param[out] Stream |用于存放数据的字节缓冲区
	 * @param[in] Message |IMessage的对象
	 */
	public static void SaveMessage(ByteBuffer Stream, IMessage Message)
			throws IOException, XDRException
	{
		boolean flag = Message.GetSubMessageFlag();
		Message.SetSubMessageFlag(true);
		try
		{
			// Save() builds the whole encoding before anything is put. The buffer's position then
			// advances by its length, and too little room raises BufferOverflowException.
			Stream.put(Message.Save());
		} finally
		{
			Message.SetSubMessageFlag(flag);
		}
	}

	/**
	 * 转存一数组的IMessage类型数组数据到Stream，以供程序调用
	 * 
	 * @param[out] Stream |用于存放数据的字节缓冲区
	 * @param[in] Message |IMessage的对象数组
	 */
	public static void SaveMessage(ByteBuffer Stream, IMessage[] Message)
			throws IOException, XDRException
	{
		for (int i = 0; i < Message.length; i++)
		{
			SaveMessage(Stream, Message[i]);
		}
	}

	/**
	 * 从字节流中读取一个Message
	 * 
	 * @param[in] Stream |存放数据的字节输入流
	 * @param[out] Message |存放从字节流中提取的数据的Message
	 */
	public static void LoadMessage(DataInputStream Stream, IMessage Message)
			throws IOException, XDRException
	{
		boolean flag = Message.GetSubMessageFlag();
		Message.SetSubMessageFlag(true);
		try
		{
			Message.Load(Stream);

		} finally
		{
			Message.SetSubMessageFlag(flag);
		}
	}

	/**
	 * 从字节流中读取一个Message数组
	 * 
	 * @param[in] Stream |存放数据的字节输入流
	 * @param[out] Message |存放从字节流中提取的数据的Message数组
	 */
	public static void LoadMessage(DataInputStream Stream, IMessage[] Message)
			throws IOException, XDRException
	{
		for (int i = 0; i < Message.length; i++)
		{
			// Elements must be existing instances, since Load fills them in place. A null element
			// throws NullPointerException.
			LoadMessage(Stream, Message[i]);
		}
	}

	/**
	 * 从字节缓冲区的当前位置读取一个 IMessage，并将位置后移已读取的字节数
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[out] Message |存放读取结果的IMessage
	 */
	public static void LoadMessage(ByteBuffer Stream, IMessage Message)
			throws IOException, XDRException
	{
		boolean flag = Message.GetSubMessageFlag();
		Message.SetSubMessageFlag(true);
		try
		{
			// Load receives the backing array and an absolute index, so the buffer must be
			// array-backed and its position must equal the array index. That holds when
			// arrayOffset is 0, as with allocate or wrap(byte[]). Load returns n, the number of
			// bytes it consumed. It cannot move the buffer, so the position is advanced past those
			// bytes here. The cast to Buffer binds the call to Buffer.position(int), which exists
			// on Java 8 as well as on later runtimes where ByteBuffer overrides it.
			int n = Message.Load(Stream.array(), Stream.position());
			((Buffer) Stream).position(Stream.position() + n);
		} finally
		{
			// As on the stream path, the flag is restored whether or not Load succeeds.
			Message.SetSubMessageFlag(flag);
		}
	}

	/**
	 * 从字节缓冲区中读取一组 IMessage
	 * 
	 * @param[in] Stream |存放数据的字节缓冲区
	 * @param[out] Message |存放读取结果的IMessage数组
	 */
	public static void LoadMessage(ByteBuffer Stream, IMessage[] Message)
			throws IOException, XDRException
	{
		for (int i = 0; i < Message.length; i++)
		{
			// The buffer position advances after each element, so the messages must lie back to
			// back in the order of the array.
			LoadMessage(Stream, Message[i]);
		}
	}
}
