/*
 * Drives HTTP calls and IBM MQ queue reads and writes for test steps, saving responses to files
 * and reporting outcomes through ReportGenerator. The HTTP side shares two things: one lazily
 * logged-in client, and a static ECMUtil that holds the current request and response. loadRequest
 * builds the request, sendRequest executes it on the client from getConnection, and the read
 * methods inspect what it stored. readMQ and writeMQ stand apart from that state, each connecting
 * its own queue manager through the static MQEnvironment settings. readProcessId pulls an id out
 * of a saved response file.
 */
package com.qualario.gf.mtqa.app;

import com.qualario.aft.Reporting.ReportGenerator;
import com.qualario.aft.exception.AFTException;
import com.qualario.util.ReadPropertyFiles;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Test helper that sends HTTP requests and reads or writes IBM MQ queues. The HTTP client, last
 * auth response and ECMUtil are kept across calls, so calls should follow the order loadRequest,
 * sendRequest, then getReponse or getReponseStatus.
 */
public class Warp 
{
	private static Logger log = LoggerFactory.getLogger(Warp.class);
	/**
	 * Logged-in client reused by every sendRequest. It is null until the first getConnection and
	 * again after closeConnection, so the next use posts the credentials anew.
	 */
	private CloseableHttpClient httpclient=null;
	/**
	 * Holds only the login response from getHttpClient; responses to loaded requests are kept in
	 * warpUtil instead.
	 */
	private CloseableHttpResponse response=null;
	/**
	 * Single instance handed out by getInstance; the public constructor can still create others.
	 */
	private static Warp webServices=null;
	/**
	 * Static, so every Warp reads and writes the same request and response holder.
	 */
	private static ECMUtil warpUtil=null;

	public Warp() 
	{
		// Each construction replaces the shared holder, so sendRequest no longer sees a request
		// loaded through an earlier instance.
		warpUtil=new ECMUtil();
	}


	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static Warp getInstance()
	{
		if(null==webServices)
		{
			webServices=new Warp();
		}
		return webServices;
	}

	/**
	 * Logs in only when no client exists. If the login throws, httpclient stays null and the next
	 * call tries again.
	 */
	public CloseableHttpClient getConnection() throws AFTException
	{
		log.info("Executing getConnection()");
		if(null==httpclient)
		{
			log.trace("Creating the object to the http client");
			httpclient=getHttpClient();
		}
		return httpclient;
	}

	/**
	 * Posts the login form to the authUrl property. The field names (userKey, passwordKey) and
	 * their values (user, password) all come from the property file. Any status code is accepted
	 * here and only logged, so this throws only when building or sending the post fails.
	 */
	private  CloseableHttpClient getHttpClient() throws AFTException 
	{	CloseableHttpClient httpclient = HttpClients.createDefault();
	try
	{
		log.info("Executing getHttpClient()");
		HttpPost httppost = new HttpPost(ReadPropertyFiles.getInstance().getProperty("authUrl"));
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(ReadPropertyFiles.getInstance().getProperty("userKey"), ReadPropertyFiles.getInstance().getProperty("user")));
		params.add(new BasicNameValuePair(ReadPropertyFiles.getInstance().getProperty("passwordKey"), ReadPropertyFiles.getInstance().getProperty("password")));
		// Sends the two pairs as a URL-encoded form body in UTF-8.
		httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		response = httpclient.execute(httppost);
		log.info("Post request created succesfully.");
		log.info("The response status is:"+response.getStatusLine());
		// Reading the body to its end lets the connection go back to the client's pool for the
		// requests that follow.
		EntityUtils.consume(response.getEntity());
	}
	catch(Exception e)
	{
		log.warn("Exception occured while getting the connection. Exception message is:"+e.getMessage());
		// Only the message text of the cause is carried into the AFTException.
		throw new AFTException("Exception occured while getting the connection. Exception message is:"+e.getMessage());
	}
	return httpclient;
}


/**
 * requestString is split on "&" and then "=", so "id=5&payloadJson={..}" replaces "{id}" in the
 * URL with 5. A pair without "=" makes Values[1] throw ArrayIndexOutOfBounds, and a value that
 * itself holds "&" or "=" is cut short at that character.
 */
public void loadRequest(String requestValue,String requestString,String requestType)
{
	log.info("Execuing loadRequest() with the parameters: url: "+requestValue+"; appenders: "+requestString+"; requestType: "+requestType);
	String[] appendentsArray=requestString.split("&");
	String jsonObject="";
	for(String appenders:appendentsArray)
	{	
		String[] Values=appenders.trim().split("=");
		// A key becomes a placeholder only when the URL holds it in braces. String.replace swaps
		// every occurrence, so a URL that uses "{id}" twice gets the value in both places.
		if(requestValue.contains("{"+Values[0].trim()+"}"))
		{
			requestValue = requestValue.replace("{" + Values[0].trim() + "}", Values[1].trim());
		}
		// The key check ignores case, and a later payloadJson pair overwrites an earlier one.
		if(Values[0].trim().equalsIgnoreCase("payloadJson"))
		{
			jsonObject=Values[1].trim();
		}
	}
	// Only "get", in any case, builds a GET; every other type, such as "put" or "delete", becomes
	// a POST.
	if(requestType.equalsIgnoreCase("get"))
	warpUtil.setRequest(new HttpGet(requestValue));
	else
	{
		if(jsonObject.equals(""))
		{
			warpUtil.setRequest( new HttpPost(requestValue));
		}
		else
		{
			log.info("printing json object"+jsonObject);
			System.out.println("printing json object"+jsonObject);
			HttpPost postRequest=new HttpPost(requestValue);
			// The JSON travels as a header named payload, not as the request body. For example,
			// requestString payloadJson={"a":1} with type "post" gives a POST whose payload header
			// is {"a":1}.
			postRequest.setHeader("payload",jsonObject);
			warpUtil.setRequest(postRequest);
		}
		
	}
	
}

public void sendRequest() throws AFTException
{
	log.info("Executing the sendRequest()");
	try
	{
		
		// Needs loadRequest to have run first, otherwise getRequest has nothing set to execute.
		// The previous responses are closed first, so that unread ones give back their connections.
		if (response != null) {
			response.close();
		}
		if (warpUtil.getResponse() != null) {
			warpUtil.getResponse().close();
		}
		// getConnection logs in on the first send. The result is stored in warpUtil, where
		// getReponse and getReponseStatus read it.
		warpUtil.setResponse(getConnection().execute(warpUtil.getRequest()));
	}
	catch(Exception e)
	{
		log.warn("Exception occured while executing the executeRequest(). Exception is:"+e.getMessage());
		throw new AFTException("Exception occured while executing the executeRequest(). Exception is:"+e.getMessage());
	}
}

public String getReponse(String outputFile) throws AFTException
{
	String responseOut="";
	
	
	String filePath="";
	String responseName="WARP_Response"+outputFile;
	// The file name is the fixed prefix plus outputFile. For example, "_orders.json" gives
	// ./testReports/jsondata/WARP_Response_orders.json, and the report entry is named
	// WARP_RESPONSE_ORDERS.JSON.
	filePath="./testReports/jsondata/"+"WARP_Response"+outputFile;
	File file = new File(filePath);

	
	try
	{
		log.info("Executing getReponse()");
		

		

			// PASS needs the status line text to contain "HTTP/1.1 200 OK". Any other status, 201
			// Created for instance, is reported FAIL, yet its body is still saved and returned.
			if(warpUtil.getResponse().getStatusLine().toString().contains("HTTP/1.1 200 OK"))
			{
				// The entity stream is read to its end here, so the body can be taken only once
				// per sendRequest.
				responseOut=EntityUtils.toString(warpUtil.getResponse().getEntity(),"UTF-8");
				// This overload writes with the platform default charset and replaces any earlier
				// file of the same name.
				FileUtils.writeStringToFile(file, responseOut);
				ReportGenerator.getInstance().reportResult("Log Backup", responseName.toUpperCase(), "", "", "PASS", filePath);

			}
			else
			{
				responseOut=EntityUtils.toString(warpUtil.getResponse().getEntity(),"UTF-8");
				
				FileUtils.writeStringToFile(file, responseOut);
				ReportGenerator.getInstance().reportResult("Log Backup", responseName.toUpperCase(), "", "", "FAIL", filePath);
				log.info("The output of the request is:"+responseOut);
			}
		
			
			
		
	}
	catch(Exception e)
	{
		log.warn("Exeption occured while exeucting the getReponse(). Exception is:"+e.getMessage());
		throw new AFTException("Exeption occured while exeucting the getReponse(). Exception is:"+e.getMessage());
	}
	return responseOut;
}


/**
 * Returns the status line as text, e.g. "HTTP/1.1 404 Not Found". It does not touch the body, so
 * it works before or after getReponse.
 */
public String getReponseStatus() throws AFTException
{
	String responseStatus="";
	try
	{
		log.info("Executing getReponseStatus()");
		responseStatus=warpUtil.getResponse().getStatusLine().toString();
		log.info("The output of the request is:"+responseStatus);
	}
	catch(Exception e)
	{
		log.warn("Exeption occured while exeucting the getReponseStatus(). Exception is:"+e.getMessage());
		throw new AFTException("Exeption occured while exeucting the getReponseStatus(). Exception is:"+e.getMessage());
	}
	return responseStatus;

}

public void closeConnection() throws AFTException
{
	try
	{
		log.info("Executign closeConnection()");
		// With no client yet, getConnection first logs in, and the new client is then closed at
		// once.
		getConnection().close();
		// Cleared so the next getConnection builds and logs in a fresh client.
		httpclient = null;
	}
	catch(Exception e)
	{
		log.warn("Exception occured while closing the HTTP Client");
		throw new AFTException("Exception occured while closing the HTTP Client");
	}
}


/**
 * Reads a single message from messageQueue into outputFileName. MQEnvironment holds static,
 * process-wide settings, so these assignments also affect any other MQ connection opened later in
 * the JVM. A queue manager or queue that cannot be reached throws AFTException.
 */
public void readMQ(String hostName,String channelName,String port,String QMName,String outputFileName,String messageQueue) throws AFTException
{
	
	String hostname=null;
	
	MQMessage inMsg = null;
	MQGetMessageOptions gmo = null;
	MQQueueManager qMgr =null;
	MQQueue queue = null;
	String qName ="";
	// open for input (queue default), output and inquire
	int openOptions = MQConstants.MQOO_INPUT_AS_Q_DEF | MQConstants.MQOO_OUTPUT | MQConstants.MQOO_INQUIRE;
	File file=null;
	
try{
		
		
		hostname=hostName;
		String channel=channelName;
		// A non-numeric port throws NumberFormatException, which the outer catch turns into
		// AFTException.
		int port_no=Integer.parseInt(port);
		String queueManagerName=QMName;
		// These static fields are read when the MQQueueManager below is constructed, so they must
		// be set before it.
		MQEnvironment.hostname = hostname;
		MQEnvironment.channel = channel;
		MQEnvironment.properties.put(MQConstants.TRANSPORT_PROPERTY, MQConstants.TRANSPORT_MQSERIES);
		MQEnvironment.port = port_no;
		qMgr = new MQQueueManager(queueManagerName);
		inMsg = new MQMessage();
		inMsg.format = MQConstants.MQFMT_STRING;
		qName = messageQueue;
		file =new File(outputFileName);
		 gmo = new MQGetMessageOptions(); 
		 // The queue name comes from messageQueue. If the queue cannot be opened, accessQueue
		 // throws into the outer catch.
		 queue=qMgr.accessQueue(
		          qName, 
		 openOptions, 
		          null,          
		          null,        
		          null);          
		    
		
			   
		     try {

		    	// With default get options the call does not wait, so an empty queue throws at
		    	// once and goes to the catch below. Queue and manager are closed on both paths.
		    	queue.get(inMsg, gmo);
		    	// getMessageLength gives the size of the body just fetched, so the whole message
		    	// is read as one string.
		    	String msg = inMsg.readString(inMsg.getMessageLength());
		    	System.out.println("massage"+msg);
		    	// Written as UTF-8, replacing any earlier content of outputFileName; the report
		    	// entry links to that file.
		    	FileUtils.writeStringToFile(file, msg, "UTF-8");
		    	ReportGenerator.getInstance().reportResult("Log Backup", "MQ_Response", "", "", "PASS", outputFileName);
		    	log.info("result data:"+msg);
		    	queue.close();
		    	qMgr.disconnect();
		   
		         
		     
		     }catch (Exception e) { 
		    	 // An empty queue or a failed read or write is logged here and not rethrown, so
		    	 // the caller returns normally without a PASS report.
		    	 queue.close();
			    	qMgr.disconnect();
			         log.warn("no more messages" + e.getMessage());
			      
		        
		     } 


		    

	

}catch(Exception e) {
	System.out.println("exception while reading file "+e.getMessage());
	// Connection, queue-open and port-parsing failures end here. They reach the caller as
	// AFTException carrying only the message text.
	throw new AFTException("Exception occured while reading the MQ message. Exception is:"+e.getMessage());
}

}
// reads the workflow process id or the process instance id from the given file
public String readProcessId(final String filePath) {
	File file=new File(filePath);
	String result = "";
	String  sub = "";
	try {
	// Read with the platform default charset. A read failure prints the stack trace and returns an
	// empty string, as does a file with neither tag.
	String s= FileUtils.readFileToString(file);
	// workflowProcessId wins when both tags are present. For
	// <brms:workflowProcessId>WF-12</brms:workflowProcessId>, sub is the opening tag plus WF-12,
	// and the text after its first '>' is WF-12.
	if(s.contains("brms:workflowProcessId")) {
	sub = s.substring(s.indexOf("<brms:workflowProcessId>"), s.indexOf("</brms:workflowProcessId>"));
	result = sub.substring(sub.indexOf(">") + 1);
	}
	else if( s.contains("brms:processInstanceId")) {
		// Here the id sits in a CDATA section. For
		// <brms:processInstanceId><![CDATA[P-7]]></brms:processInstanceId>, sub ends before "]]>",
		// and the text after "A[" (the tail of "CDATA[") is P-7.
		sub = s.substring(s.indexOf("<brms:processInstanceId>"), s.indexOf("]]></brms:processInstanceId>"));
		result = sub.substring(sub.indexOf("A[") + 2);}
	}
	catch (IOException e) {
		
		e.printStackTrace();
	}
	
	return result;
}

/**
 * Puts the whole text of responseFile onto writingQueue as one string message. The get options and
 * reply-queue handle are set up here but are not used for any get in this method. A message that
 * is not sent throws AFTException.
 */
public void writeMQ(String hostName,String channelName,String port,String QMName,String responseFile,String writingQueue) throws AFTException
{
	
	String hostname=null;
	String channel=null; 
	int port_no;
	String queueManagerName=null;
	
	MQMessage writingMessage=null;
	MQMessage readingMessage=null;
	MQQueueManager queueManager = null;
	MQQueue outQueue=null;
	MQQueue inputQueue =null;
	MQGetMessageOptions Message_Options=null;
	MQPutMessageOptions Message_Put_Options=null;
	MQGetMessageOptions Correl_Message_Options=null;
	String qNameReq ="";
	
	
	
	
try{
		
		
		
		hostname=hostName;
		
		channel=channelName;
		
		port_no=Integer.parseInt(port);
		
		queueManagerName=QMName;
		String qNameRes1=responseFile;
		qNameReq=writingQueue;
		log.info("Hostname::"+hostname);
		log.info("Channel::"+channel);
		log.info("Queue Manager::"+queueManagerName);
		log.info("ResponseFile::"+qNameRes1);
		log.info("Write Queue::"+qNameReq);
		MQEnvironment.hostname = hostname;
		MQEnvironment.channel = channel;
		MQEnvironment.properties.put(MQConstants.TRANSPORT_PROPERTY, MQConstants.TRANSPORT_MQSERIES);
		MQEnvironment.port = port_no;

		//Creating MQQueue Manager object
		queueManager = new MQQueueManager(queueManagerName);
		writingMessage = new MQMessage();
		readingMessage = new MQMessage();
		readingMessage.format = MQConstants.MQFMT_STRING;
		writingMessage.format = MQConstants.MQFMT_STRING;
		String answer="";
		StringBuilder sb;
		// Each line gets System.lineSeparator() appended. On Linux a file holding "a\nb" becomes
		// "a\nb\n", so the message ends with a separator unless the file is empty.
		BufferedReader br=new BufferedReader(new FileReader(qNameRes1));
		try {
		    sb = new StringBuilder();
		    String line = br.readLine();

		    while (line != null) {
		        sb.append(line);
		        sb.append(System.lineSeparator());
		        line = br.readLine();
		    }
		    answer = sb.toString();
		    
		} finally {
		    br.close();
		}
		Message_Options = new MQGetMessageOptions();
		// browse first, accept truncated message
		Message_Options.options = MQConstants.MQGMO_BROWSE_FIRST | MQConstants.MQGMO_ACCEPT_TRUNCATED_MSG;
		Message_Options.matchOptions = MQConstants.MQMO_NONE;
        Message_Options.waitInterval = 1000;
		
		Correl_Message_Options =  new MQGetMessageOptions();
		// message under cursor, accept truncated message
		Correl_Message_Options.options = MQConstants.MQGMO_MSG_UNDER_CURSOR | MQConstants.MQGMO_ACCEPT_TRUNCATED_MSG;

		Correl_Message_Options.matchOptions = MQConstants.MQMO_NONE;
        Correl_Message_Options.waitInterval = 1000;
      //Attributes Settings of MQPutMessageOptions
		Message_Put_Options = new MQPutMessageOptions();
		Message_Put_Options.options = MQConstants.MQPMO_NONE;
		int openOptions;
		// open for output and input (queue default)
		openOptions = MQConstants.MQOO_OUTPUT | MQConstants.MQOO_INPUT_AS_Q_DEF;
		 // Opened under the name in writingQueue; this is the only queue a message is put on.
		 outQueue = queueManager.accessQueue(qNameReq, openOptions, null, null, null);
			// open for input shared, browse, output and pass identity context
			openOptions = MQConstants.MQOO_INPUT_SHARED | MQConstants.MQOO_BROWSE | MQConstants.MQOO_OUTPUT | MQConstants.MQOO_PASS_IDENTITY_CONTEXT;
			 // The reply queue name is fixed in the code. If it cannot be opened, accessQueue
			 // throws and nothing is put.
			 inputQueue = queueManager.accessQueue("EMS.WARP_REPLY01", openOptions, null, null, null);
		    try { 
		    writingMessage.writeString(answer);
		         outQueue.put(writingMessage, Message_Put_Options);
		         log.info("Writing Completed ");
		         inputQueue.close();
		         outQueue.close();
		         queueManager.disconnect();
		   
		     }catch (Exception e) { 
		    	 inputQueue.close();
		    	 outQueue.close();
			    	queueManager.disconnect();
			         log.warn("no more messages" + e.getMessage());
			         // Rethrown after closing so the outer catch reports the failure as
			         // AFTException.
			         throw e;
		        
		     } 


		    

	

}catch(Exception e) {
	System.out.println("exception while reading file "+e.getMessage());
	throw new AFTException("Exception occured while writing the MQ message. Exception is:"+e.getMessage());
}

}
}
