// Local backend for the app: the real Parse Server (REST + LiveQuery) on PostgreSQL.
// Started by start.sh; every setting can be overridden by the environment.
'use strict';

const fs = require('fs');
const path = require('path');
const http = require('http');

// Log to stdout only (start.sh sends it to server.log) instead of a ./logs folder.
if (process.env.PARSE_SERVER_LOGS_FOLDER === undefined) {
  process.env.PARSE_SERVER_LOGS_FOLDER = 'null';
}

const express = require('express');
const { ParseServer, FileSystemAdapter } = require('parse-server');

const HOST = process.env.HOST || '127.0.0.1';
const PORT = Number(process.env.PORT || 1337);
const MOUNT = '/parse';

function standInAuth() {
  return {
    module: {
      validateAuthData: async data => {
        if (!data || !data.id || !data.access_token) {
          throw new Error('Stand-in sign-in needs an id and an access_token.');
        }
      },
      validateAppId: async () => {},
      validateOptions: () => {},
    },
  };
}

const config = {
  appId: process.env.PARSE_APP_ID || 'inmessage',
  clientKey: process.env.PARSE_CLIENT_KEY || 'inmessage-client',
  masterKey: process.env.PARSE_MASTER_KEY || 'inmessage-master',
  databaseURI:
    process.env.PARSE_DATABASE_URI || 'postgres://inmessage:inmessage@127.0.0.1:5432/inmessage',
  serverURL: process.env.PARSE_SERVER_URL || `http://127.0.0.1:${PORT}${MOUNT}`,
  mountPath: MOUNT,
  cloud: path.join(__dirname, 'cloud', 'main.js'),
  // The app creates its classes (Connections, Message, ...) from the client.
  allowClientClassCreation: true,
  // Old Parse behaviour the app relies on: users are publicly readable
  // (people browse each other's profiles); the server default since 6.x is private.
  enforcePrivateUsers: false,
  enableAnonymousUsers: false,
  // Future defaults, set now (silences the startup deprecation warnings).
  encodeParseObjectInCloudFunction: true,
  databaseOptions: { allowPublicExplain: false },
  masterKeyIps: ['127.0.0.1', '::1'],
  // Photos, chat images and gifts (ParseFile) are kept in ./files of the working folder (start.sh
  // runs the server in PARSE_FILES_HOME): the default GridFS store needs MongoDB.
  filesAdapter: new FileSystemAdapter(),
  maintenanceKeyIps: ['127.0.0.1', '::1'],
  // Stand-ins for the sign-in and push services, which can't be reached from here: Facebook and
  // Google sign-in data is accepted when it carries an id and a token; pushes are logged.
  auth: { facebook: standInAuth(), google: standInAuth() },
  // E-mail verification (sent at sign-up, on an e-mail change and by the profile's "verify"); an
  // unverified user can still log in (preventLoginWithUnverifiedEmail stays false).
  verifyUserEmails: true,
  // Stand-in mail service for verification and password-reset emails: each email is logged and
  // kept in ./mail/<recipient> of the working folder (PARSE_FILES_HOME), where its link is read.
  appName: 'InMessage',
  publicServerURL: process.env.PARSE_SERVER_URL || `http://127.0.0.1:${PORT}${MOUNT}`,
  emailAdapter: {
    sendMail: async mail => {
      console.log(`email to ${mail.to}: ${mail.subject}`);
      fs.mkdirSync('mail', { recursive: true });
      const file = path.join('mail', path.basename(mail.to));
      fs.writeFileSync(file, `${mail.subject}\n\n${mail.text}\n`);
    },
  },
  push: {
    adapter: {
      getValidPushTypes: () => ['android'],
      send: async (body, installations) => {
        console.log(`push to ${installations.length} installation(s): ${JSON.stringify(body.data)}`);
        return installations.map(device => ({ device, transmitted: true }));
      },
    },
  },
  liveQuery: {
    classNames: [
      'Connections',
      'Message',
      'Calls',
      'Encounters',
      'Follow',
      'Gift',
      'LiveMessage',
      'Streaming',
      '_User',
    ],
  },
};

// The app queries these _User fields (Encounters deck, Nearby grid, Live tab, phone sign-in) before
// any user may have set them; PostgreSQL needs their columns to exist.
const USER_FIELDS = {
  gender: 'String', birthday: 'Date', age: 'Number', geopoint: 'GeoPoint', hasGeopoint: 'Boolean',
  photos: 'Array', blockedUsers: 'Array', privacyAlmostInvisible: 'Boolean',
  activationStatus: 'Boolean', getMoreVisits: 'Date', lastOnline: 'Date',
  live_stream_counter: 'Number', phone_number_full: 'String',
};

async function addUserFields() {
  const schema = new Parse.Schema('_User');
  const { fields } = await schema.get();
  const missing = Object.keys(USER_FIELDS).filter(name => !fields[name]);
  missing.forEach(name => schema.addField(name, USER_FIELDS[name]));
  if (missing.length) await schema.update();
}

async function main() {
  const server = new ParseServer(config);
  await server.start();

  const app = express();
  app.use(MOUNT, server.app);

  const httpServer = http.createServer(app);
  await new Promise((resolve, reject) => {
    httpServer.once('error', reject);
    httpServer.listen(PORT, HOST, resolve);
  });
  await addUserFields();

  // LiveQuery over WebSocket on the same port: ws://127.0.0.1:1337/parse
  await ParseServer.createLiveQueryServer(
    httpServer,
    { appId: config.appId, masterKey: config.masterKey, serverURL: config.serverURL },
    config
  );

  console.log(`Parse Server ${config.appId} on http://${HOST}:${PORT}${MOUNT} (LiveQuery on ws)`);

  const shutdown = () => {
    httpServer.close(() => process.exit(0));
    setTimeout(() => process.exit(0), 3000).unref();
  };
  process.on('SIGTERM', shutdown);
  process.on('SIGINT', shutdown);
}

main().catch(err => {
  console.error('Parse Server failed to start:', err);
  process.exit(1);
});
