// Stands in for the chat server LorreRelChat connects to: a socket.io relay on 127.0.0.1.
// Usage: node server.js [port]  (port 0 or none: any free port). Prints the port it listens on.
const http = require("http");
const { Server } = require("socket.io");

const server = http.createServer();
const io = new Server(server);

io.on("connection", (socket) => {
    socket.on("subscribe", (data) => socket.join(data.channel));
    socket.on("unsubscribe", (data) => socket.leave(data.channel));
    // Relayed to everyone in the message's channel, the sender included.
    socket.on("message", (data) => io.to(data.channel).emit("message", { message: data }));
});

server.listen(Number(process.argv[2] || 0), "127.0.0.1", () => console.log(server.address().port));
