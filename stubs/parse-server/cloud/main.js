// Cloud functions the app calls (ParseCloud.callFunctionInBackground).
// A small working replacement for the backend's own cloud code, which is not
// in this repo. No functions yet: each one is added with the job that calls it,
// e.g.
//   Parse.Cloud.define('name', async request => { ... });
'use strict';
