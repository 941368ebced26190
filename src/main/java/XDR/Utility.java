package XDR;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * @brief 工具函数
 * 
 */
public class Utility
{
	/**
	 * 从字节数组指定位置获取整形数据，即描述当前消息的ID
	 *
	 * @param[in] message |传入待获取消息ID的字节数组
	 * @param[in] position |指定需要提取数据的偏移地址
	 * @return int |提取出的ID结构
	 *
	 */	
	public static int GetMessageID(byte[] message, int position)
	{
		// This reads a big-endian int at position and needs position + 4 <= message.length.
		ByteBuffer bb = ByteBuffer.wrap(message);
		((Buffer) bb).position(position);
		return bb.getInt();
	}
}
