/*
 * Speaks a minimal HTTP/1.1 exchange over a raw socket. doGet, doHead and doPost each validate the
 * URL with checkHTTP, which sets target, then call openServer and send a request line plus the
 * headers from getRequestHeadDesc. receiveMessage then reads the status line, the headers into
 * resHeaders and the body, and closes the connection. Failures are logged, not thrown, so callers
 * must read the outcome through getResponseCode and the other getters. The socket, target and
 * response fields belong to one instance and are overwritten by each request.
 */
package cn.com.sysalia.beta;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpConnection {

  /**
   * The socket and its two buffered streams are created together by openServer and released
   * together by closeServer.
   */
  protected Socket client = null;
  //发送命令包的对象
  protected BufferedOutputStream sender = null;
  //接收页面信息的对象
  protected BufferedInputStream receiver = null;
  //页面信息的输出流
  protected ByteArrayInputStream byteStream = null;
  //目标主机地址
  protected URL target = null;
  //返回码
  private int responseCode = -1;
  //返回信息
  private String responseMessage = "";
  //返回页面的文本
  private String responseText = null;
  //WEB服务器情况
  private String serverVersion = "";
  //请求头信息
  private Map reqHeaders = new HashMap();
  //回应头信息
  private Map resHeaders = new HashMap();

  private final String GET = "GET";
  private final String POST = "POST";
  private final String HEAD = "HEAD";
  /**
   * Zero means no read timeout is set on the socket.
   */
  private int timeout = 0;
  //日志记录者
  private static final Log logger = LogFactory.getLog(HttpConnection.class);
  //是否打印调试信息
  public static boolean debug = false;

  public HttpConnection() { }

  /**
   * The GET runs inside the constructor, so setTimeout and addHeader cannot take effect for it.
   */
  public HttpConnection(String httpURL) {
    this.doGet(httpURL);
  }

  /**
   * 送出GET命令
   * @param httpURL
   */
  public void doGet(String httpURL) {
    // Every failure is caught and logged; if it happens before the status line is parsed,
    // getResponseCode still returns -1.
    try {
      checkHTTP(httpURL);
      openServer(target.getHost(), target.getPort());
      // The extra CRLF after the header block marks the end of the headers.
      String cmd = new StringBuffer(GET + " ").append(getURLFormat(target)).
                  append(" HTTP/1.1\r\n").append(getRequestHeadDesc(target.getHost())).append("\r\n").toString();
      if(debug)
        logger.info(new StringBuffer("cmd=\r\n").append(cmd).toString());
      sendMessage(cmd);
      receiveMessage();
    }
    catch (ProtocolException e) {
      logger.error(new StringBuffer("ProtocolException:").append(e.getMessage()).toString(), e);
    }
    catch (UnknownHostException e) {
      logger.error(new StringBuffer("UnknownHostException:").append(e.getMessage()).toString(), e);
    }
    catch (IOException e) {
      logger.error(new StringBuffer("IOException:").append(e.getMessage()).toString(), e);
    }
  }

  /**
   * 送出HEAD命令
   * @param httpURL
   */
  public void doHead(String httpURL) {
    // Same steps as doGet, with only the method word changed.
    try {
      checkHTTP(httpURL);
      openServer(target.getHost(), target.getPort());
      String cmd = new StringBuffer(HEAD + " ").append(getURLFormat(target)).
                  append(" HTTP/1.1\r\n").append(getRequestHeadDesc(target.getHost())).append("\r\n").toString();
      if(debug)
        logger.info(new StringBuffer("cmd=\r\n").append(cmd).toString());
      sendMessage(cmd);
      receiveMessage();
    }
    catch (ProtocolException e) {
      logger.error(new StringBuffer("ProtocolException:").append(e.getMessage()).toString(), e);
    }
    catch (UnknownHostException e) {
      logger.error(new StringBuffer("UnknownHostException:").append(e.getMessage()).toString(), e);
    }
    catch (IOException e) {
      logger.error(new StringBuffer("IOException:").append(e.getMessage()).toString(), e);
    }
  }

  /**
   * 送出POST命令
   * @param httpURL
   */
  public void doPost(String httpURL, String content) {
    try {
      checkHTTP(httpURL);
      openServer(target.getHost(), target.getPort());
      String cmd = new StringBuffer(POST + " ").append(getURLFormat(target)).
                  append(" HTTP/1.1\r\n").append(getRequestHeadDesc(target.getHost())).toString();
      cmd += "Content-type:application/x-www-form-urlencoded\r\n";
      // Content-length counts bytes in the platform default charset, the same encoding sendMessage
      // uses. The CRLF appended after the body is sent but not counted. A null content throws
      // NullPointerException, which none of the catch blocks handle.
      cmd += new StringBuffer("Content-length:").append(content.getBytes().length).append("\r\n\r\n").toString();
      cmd += new StringBuffer(content).append("\r\n").toString();
      if(debug)
        logger.info(new StringBuffer("cmd=\r\n").append(cmd).toString());
      sendMessage(cmd);
      receiveMessage();
    }
    catch (ProtocolException e) {
      logger.error(new StringBuffer("ProtocolException:").append(e.getMessage()).toString(), e);
    }
    catch (UnknownHostException e) {
      logger.error(new StringBuffer("UnknownHostException:").append(e.getMessage()).toString(), e);
    }
    catch (IOException e) {
      logger.error(new StringBuffer("IOException:").append(e.getMessage()).toString(), e);
    }
  }

  /**
   * 检查协议是否为HTTP
   * @param httpURL
   * @throws ProtocolException
   */
  protected void checkHTTP(String httpURL) throws ProtocolException {
    try {
      URL target = new URL(httpURL);
      // Only the http scheme passes, compared without regard to case; https and every other scheme
      // are rejected, and target then keeps its value from any earlier request.
      if(target != null && target.getProtocol().toUpperCase().equals("HTTP"))
        this.target = target;
      else
        throw new ProtocolException("这不是HTTP协议");
    }
    catch(MalformedURLException m) {
      // A malformed URL is rethrown as ProtocolException, so the callers log it under that branch.
      throw new ProtocolException("协议格式错误");
    }
  }

  /**
   * 打开连接
   * @param host
   * @param port
   * @throws UnknownHostException
   * @throws IOException
   */
  protected void openServer(String host, int port) throws UnknownHostException, IOException {
    // Resets the status fields and drops any earlier connection and body so one instance can be
    // reused; response headers and responseText are not reset here.
    responseMessage = "";
    responseCode = -1;
    if(client != null) 
      closeServer();
    if(byteStream != null) {
      byteStream.close();
      byteStream = null;
    }
    InetAddress address = InetAddress.getByName(host);
    // A URL without an explicit port reports -1, which maps to 80.
    client = new Socket(address, (port == -1 ? 80 : port));
    // A timeout set after the connection is opened has no effect on that connection.
    if(timeout > 0) 
      client.setSoTimeout(timeout);
    sender = new BufferedOutputStream(client.getOutputStream());
    receiver = new BufferedInputStream(client.getInputStream());
  }

  /**
   * 关闭连接
   * @throws IOException
   */
  protected void closeServer() throws IOException {
    if(client != null)
      client.close();
    if(sender != null)
      sender.close();
    if(receiver != null)
      receiver.close();
    client = null;
    sender = null;
    receiver = null;
  }

  /**
   * 返回地址（路径部份）
   * @param url
   * @return
   */
  protected String getURLFormat(URL url) {
    // getFile includes any query string; a URL with only a host has an empty file, which becomes
    // "/".
    if("".equals(url.getFile()))
      return "/";
    else
      return url.getFile();
  }

  /**
   * 发送数据包
   * @param message
   * @throws IOException
   */
  protected void sendMessage(String message) throws IOException {
    // Encodes with the platform default charset.
    byte[] bytes = message.getBytes();
    sender.write(bytes, 0, bytes.length);
    sender.flush();
  }

  /**
   * 接收数据包
   * @throws IOException
   */
  protected void receiveMessage() throws IOException{
    byte[] data = new byte[1024];
    int count = 0, word = -1;
    // 读状态行 
    while((word = receiver.read()) != -1) {
      if(word == '\r' || word == '\n'){
        //去除换行符
        word = receiver.read();
        if(word == '\n') //如果不是可以退出
          word = receiver.read();
        break;
      }
      if (count == data.length)
        data = addCapacity(data);
      data[count++] = (byte) word;
    }
    String message = new String(data, 0, count);
    //分析状态头 
    int mark = message.indexOf(' ');
    if(mark > 0)
      serverVersion = message.substring(0, mark);
    while(mark < message.length() && message.charAt(mark + 1) == ' ')
      mark ++;
    responseCode = Integer.parseInt(message.substring(mark + 1, mark + 4));
    responseMessage = message.substring(mark + 4, message.length()).trim();
    // For 400, 404 and 503 the connection is closed and an exception thrown before any header is
    // read, and responseCode keeps that code.
    switch(responseCode) {
      case 400 :
        {
          closeServer();
          throw new IOException("错误请求");
        }
      case 404 :
        {
          closeServer();
          throw new FileNotFoundException(getURLFormat(target));
        }
      case 503 :
        {
          closeServer();
          throw new IOException("服务器不可用");
        }
      default:
        if(word == -1) {
          closeServer();
          throw new ProtocolException("信息接收异常终止");
        }
      //读取 HEAD 信息
        int symbol = -1;
        count = 0;
        // On entry to each pass, word holds the first byte of the current header line. The loop
        // ends at the blank line (word is CR or LF) or at end of stream.
        while(word != '\r' && word != '\n' && word > -1) {
          if(word == '\t')
            word = ' ';
          if (count == data.length)
            data = addCapacity(data);
          data[count++] = (byte) word;
          label:
            while(true) {
              if((symbol = receiver.read()) <= -1) {
                word = -1;
                break;
              }
              switch(symbol){
                case '\t': 
                  symbol=' ';
                  break;
                case '\r': 
                case '\n':
                  word=receiver.read();
                  // After a CRLF, if the next line is empty its CR is consumed too, so word then
                  // holds its LF.
                  if(symbol == '\r' && word == '\n') {
                    word = receiver.read();
                    //空行，跳过其换行符
                    if(word == '\r')
                      word = receiver.read();
                  }
                  // A following space or tab marks a folded line: the break and that byte become
                  // one space and reading continues on the same header.
                  if(word != '\r' && word != '\n' && word <= ' ') {
                    //续行，折叠为一个空格
                    symbol = ' '; 
                    break;
                  }
                  // word now holds the first byte of the next line, or the blank line's LF, which
                  // ends the outer loop.
                  break label;
              }
              if (count == data.length)
                data = addCapacity(data);
              data[count++] = (byte) symbol;
            }
          message = new String(data, 0, count);
          //分析HEAD 信息 
          mark = message.indexOf(':');
          String key = null;
          if(mark > 0) //可能出现' : '在尾部的情况. 
            key = message.substring(0, mark);
          // Without a colon, key stays null and mark becomes 0, so the whole line is stored as the
          // value under a null key, which HashMap accepts.
          mark ++;
          while(mark < message.length() && message.charAt(mark) <= ' ')
            mark ++;
          // e.g. "Content-Type:  text/html" gives key "Content-Type" and value "text/html",
          // because the spaces after the colon are skipped.
          String value = message.substring(mark, message.length());
          // Keys keep the server's spelling, and a repeated header name keeps only its last value.
          resHeaders.put(key, value);
          count = 0;
        }
      //读取multipart内容,没有处理HEAD里对'multipart'-value的分析解释. 
      //请求带Connection:close，读到服务器关闭连接为止
        while((word = receiver.read()) != -1) {
          if (count == data.length)
            data = addCapacity(data);
          data[count++] = (byte) word;
        }
        // An empty body leaves byteStream null and does not touch responseText.
        if(count > 0) {
          byteStream = new ByteArrayInputStream(data, 0, count);
          // Decoded with the platform default charset, whatever charset the headers name.
          responseText = new String(data, 0, count);
        }
        //让系统GC回收
        data = null;
        closeServer();
    }
  }

  public String getResponseMessage() {
    return responseMessage;
  }

  public int getResponseCode() {
    return responseCode;
  }

  public String getServerVersion() {
    return serverVersion;
  }

  public InputStream getInputStream() {
    return byteStream;
  }

  public String getResponseText() {
    return responseText;
  }

  public String getHeaderValue(String key) {
    // Lookup uses the exact key spelling the server sent.
    return (String) resHeaders.get(key);
  }

  public Map getRespnseHeaders() {
    // Returns the live map itself, so changes by a caller affect later lookups.
    return resHeaders;
  }

  public void addHeader(String key, String value) {
    // Headers added here go out on every later request from this instance, after Accept,
    // Connection and Host; adding one of those names sends it twice.
    reqHeaders.put(key, value);
  }

  private String getRequestHeadDesc(String host) {
     StringBuffer desc = new StringBuffer();
     desc.append("Accept:www/source; text/html; image/gif; */*").append("\r\n");
     // This header makes the server end the stream after the response, which receiveMessage relies
     // on to find the end of the body.
     desc.append("Connection:close").append("\r\n");
     if(host != null && !"".equals(host))
       desc.append("Host:").append(host).append("\r\n");
     if(reqHeaders != null) {
       // HashMap iteration order is not specified, so custom headers may be sent in any order.
       Iterator iter = reqHeaders.keySet().iterator();
       while(iter.hasNext()) {
         String key = (String) iter.next();
         String value = (String) reqHeaders.get(key);
         desc.append(key).append(":").append(value).append("\r\n");
       }
     }
     return desc.toString();
  }

  private byte[] addCapacity(byte[] rece) {
    // Grows by a fixed 1024 bytes and copies the whole array each time; e.g. a full 1024-byte
    // buffer becomes 2048.
    byte[] temp = new byte[rece.length + 1024];
    System.arraycopy(rece, 0, temp, 0, rece.length);
    return temp;
  }

  public void setTimeout(int timeout) {
    // The value is in milliseconds, as for Socket.setSoTimeout.
    this.timeout = timeout;
  }

  public static boolean isURLExists(String httpURL) {
    HttpConnection http = new HttpConnection();
    http.doHead(httpURL);
    // Only an exact 200 counts, so redirects, error codes and failed connections (code -1) all
    // give false.
    if(http.getResponseCode() == 200)
      return true;
    return false;
  }

  public static void main(String[] args) {
  }
}
