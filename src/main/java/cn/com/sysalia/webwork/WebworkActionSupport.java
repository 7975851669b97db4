/*
 * Base action class that adds getRemoteAddr, the client address of the servlet request bound to
 * the current action.
 */
package cn.com.sysalia.webwork;

import com.opensymphony.webwork.ServletActionContext;
import com.opensymphony.xwork.ActionSupport;

public class WebworkActionSupport extends ActionSupport {

	private static final long serialVersionUID = 1L;
	
	public String getRemoteAddr() {
		return ServletActionContext.getRequest().getRemoteAddr();
	}
	
}
