// Stand-in for the FTP servers that the app names: Apache FtpServer on 127.0.0.1 with one user
// whose home is a folder.
package standins;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.ftpserver.DataConnectionConfigurationFactory;

import java.io.File;
import java.util.Collections;

public class FtpServer {
	private final org.apache.ftpserver.FtpServer server;

	public FtpServer(File home, int port, String user, String password) throws FtpException {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
		data.setPassiveAddress("127.0.0.1");
		data.setPassiveExternalAddress("127.0.0.1");
		listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
		factory.addListener("default", listener.createListener());
		BaseUser u = new BaseUser();
		u.setName(user);
		u.setPassword(password);
		u.setHomeDirectory(home.getAbsolutePath());
		u.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		factory.getUserManager().save(u);
		server = factory.createServer();
		server.start();
	}

	public void stop() {
		server.stop();
	}
}
